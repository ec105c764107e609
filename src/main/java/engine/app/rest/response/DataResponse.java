/*
 * Holds one string that Gson fills from the JSON key data.
 */
package engine.app.rest.response;

import com.google.gson.annotations.SerializedName;

public class DataResponse {

	@SerializedName("data")
	public String data;

}
