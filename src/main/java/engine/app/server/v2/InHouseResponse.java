/*
 * Gson model for an in-house ad reply. inHouse starts as an empty InHouse, so it stays non-null
 * when the inhouseresponse key is absent.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InHouseResponse {

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("message")
	public String message;

	@Expose
	@SerializedName("inhouseresponse")
	public InHouse inHouse= new InHouse();
	
}
