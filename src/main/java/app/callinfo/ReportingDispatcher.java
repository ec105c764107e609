/*
 * Sends stored custom ad reports to a reporting server through a Retrofit API and tracks each
 * batch's dispatch state. getApi builds one shared Retrofit client; dispatch marks a list
 * IN_DISPATCH before the asynchronous request, then DISPATCHED on a successful response or
 * AVAILABLE again on a failure or error response. addReportAndDispatch stores a new report and
 * then sends everything stored; on success dispatchStoredReports removes the sent reports, while a
 * failure leaves them stored and marked AVAILABLE.
 */
package app.callinfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calldorado.network.db.CustomReportingList;
import com.calldorado.network.db.CustomReportingUtils;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportingDispatcher {

    public static final String TAG = "JnW";

    public static ReportingApi api;
    public static Retrofit retrofit;

    /**
     * Built once under the class lock. The base URL is read from the "server" value of the
     * "cdo_reporting" preferences, with a built-in default, so changing that value later does not
     * affect the existing instance. Every request passes through ContextInterceptor and is encoded
     * with Gson.
     */
    public static ReportingApi getApi(final Context context) {
        if (api == null) {
            synchronized (ReportingDispatcher.class) {
                if (api == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new ContextInterceptor(context))
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(context.getSharedPreferences("cdo_reporting", Context.MODE_PRIVATE).getString("server", "https://api.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();
                    api = retrofit.create(ReportingApi.class);
                }
            }
        }
        return api;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Exceptions from storing or starting the send are printed and swallowed, so they never reach
     * the caller.
     */
    public static void addReportAndDispatch(final Context context, CustomAdReport report) {
        try {
            CustomReportingUtils.addReport(context, report);
            dispatchStoredReports(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchStoredReports(final Context context) {
        ReportingDispatcher.dispatch(context, CustomReportingUtils.getReportingList(context), new ReportingCallback() {
            @Override
            public void onSuccess(CustomReportingList reportingList) {
                try {
                    // Removal happens only after the server accepted the batch; a failure to
                    // remove is printed and ignored.
                    CustomReportingUtils.removeReports(context, reportingList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int responseCode, String message) {
                CdoLog.error(getTag(), "onFail: response code = " + responseCode + ", message = " + message );
            }
        });
    }

    public static void dispatch(final Context context, @NonNull final CustomReportingList list, final ReportingCallback callback) {
        // Marked before the request is queued; each callback below moves the list out of this
        // state.
        list.setState(context, DispatchState.IN_DISPATCH);
        getApi(context).sendReports(list)
                .enqueue(new Callback<JSONObject>(){
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        list.setState(context, DispatchState.AVAILABLE);
                        if (callback != null) {
                            callback.onError(0,"Failed to reach servers");
                        }
                        CdoLog.error(getTag(), "onFailure: " + t.toString());
                    }

                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // isSuccessful covers status codes 200 to 299; any other code goes to
                        // onError with the server's message, while a network failure reports code
                        // 0.
                        if (response.isSuccessful()) {
                            list.setState(context, DispatchState.DISPATCHED);
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } else {
                            list.setState(context, DispatchState.AVAILABLE);
                            if (callback != null) {
                                callback.onError(response.code(), response.message());
                            }
                        }
                    }
                });
        }


    public interface ReportingCallback {
        void onSuccess(CustomReportingList entries);
        void onError(int code, String message);
    }
}
