package app.callinfo;

import com.calldorado.network.db.CustomReportingList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The custom ad-report endpoint.
 */
public interface ReportingApi {
    /**
     * A relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @POST("reports")
    Call<JSONObject> sendReports(@Body CustomReportingList reports);
}
