package engine.app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.pnd.adshandler.R;
import engine.app.rest.request.DataRequest;
import engine.app.rest.request.MasterData;
import engine.app.rest.request.NotificationIDData;

/**
 * Talks to the engine server, whose address is the resource engine_api_base_url; the answer comes
 * back on the main thread.
 */
public class EngineApiController {
    private final Context context;
    private final Response response;
    private final int requestType;
    private String requestId;

    public EngineApiController(Context context, Response response, int requestType) {
        // Only the application context is kept, so the worker thread holds no Activity.
        this.context = context.getApplicationContext();
        this.response = response;
        this.requestType = requestType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** Asks for the notification stored under the request id. */
    public void getNotificationData(DataRequest request) {
        // Reads requestId, so setRequestId must come first. The id goes in as JSON text inside the
        // request's data field.
        request.data = new Gson().toJson(new NotificationIDData(requestId));
        post("notification", new Gson().toJson(request));
    }

    /** Asks for the app's master data: its plans, more features and game providers. */
    public void getMasterData(MasterData request) {
        post("master", new Gson().toJson(request));
    }

    /**
     * Each call starts its own thread. Every outcome is posted to the main looper, so Response
     * callbacks run on the UI thread.
     */
    private void post(String path, String body) {
        // The path is appended directly, so the resource must end with a slash, as in base +
        // "master".
        String url = context.getString(R.string.engine_api_base_url) + path;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Any status outside 200–299 is reported as, for example, "HTTP 404", and the body
                // is not read.
                if (code / 100 != 2) {
                    main.post(() -> response.onErrorObtained("HTTP " + code, requestType));
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                // The whole body is buffered and decoded as UTF-8 first. isSuccess is always true
                // on this path.
                String text = bytes.toString("UTF-8");
                main.post(() -> response.onResponseObtained(text, requestType, true));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null".
                main.post(() -> response.onErrorObtained(String.valueOf(e.getMessage()), requestType));
            }
        }).start();
    }
}
