package app.callinfo;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the sending app on every report request.
 */
public class ContextInterceptor implements Interceptor {
    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any app-id already on the request instead of adding a second one.
        return chain.proceed(chain.request().newBuilder().header("app-id", context.getPackageName()).build());
    }
}
