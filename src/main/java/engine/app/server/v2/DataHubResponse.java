/*
 * Top-level Gson model for a data hub reply: a status, an update key and a message, plus ad
 * entries, game providers, game service, campaign and more-feature sections, each parsed into its
 * own class. Every list and nested object is initialized here. A key absent from the JSON
 * therefore leaves an empty list or an empty object rather than null.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataHubResponse {

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("update_key")
	public String updateKey;

	@Expose
	@SerializedName("message")
	public String message;


	@Expose
	@SerializedName("adsresponse")
	public List<AdsResponse> adsResponses = new ArrayList<AdsResponse>();

	@Expose
	@SerializedName("game_providers")
	public List<GameProvidersResponce> gameProviders = new ArrayList<GameProvidersResponce>();

	@Expose
	@SerializedName("gameservice")
	public DataHubGame gameService = new DataHubGame();

	@Expose
	@SerializedName("cp")
	public DataHubCP campaign = new DataHubCP();

	@Expose
	@SerializedName("more_feature")
	public List<MoreFeature> moreFeatures = new ArrayList<MoreFeature>();
}
