/*
 * Gson model for one entry of the adsresponse list in DataHubResponse, each field bound to the
 * JSON key named in its SerializedName. It covers app links and colours, counters for the normal
 * and launch screens, billing items, ad provider entries, exit-prompt layout, update and share
 * settings, five extra etc values and six admob_ ids. Nested arrays and objects are parsed into
 * NonRepeatCount, LaunchNonRepeatCount, Billing, AdsProviders and ExitPromptButtomResponce. No
 * field has an initializer, so a key missing from the JSON leaves its field null. Everything else
 * is held as a plain string.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engine.app.server.v4.AdsProviders;

import java.util.ArrayList;
import java.util.List;

public class AdsResponse {

	@Expose
	@SerializedName("app_id")
	public String appId;

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("ourapp")
	public String ourApp;

	@Expose
	@SerializedName("facebook")
	public String facebookLink;

	@Expose
	@SerializedName("twitter")
	public String twitterLink;

	@Expose
	@SerializedName("instagram")
	public String instagramLink;

	@Expose
	@SerializedName("websitelink")
	 public String websiteLink;

	@Expose
	@SerializedName("ppolicy")
	public String privacyPolicy;

	@Expose
	@SerializedName("tandc")
	public String termsAndConditions;

	@Expose
	@SerializedName("bgcolor")
	public String backgroundColor;

	@Expose
	@SerializedName("textcolor")
	public String textColor;

	@Expose
	@SerializedName("headertext")
	public String headerText;

	/**
	 * One NonRepeatCount per element of the counts array; its rate, exit, full and removeads keys
	 * repeat the names of the single string fields below.
	 */
	@Expose
	@SerializedName("counts")
	public ArrayList<NonRepeatCount> nonRepeatCounts;

	@Expose
	@SerializedName("rate")
	public String rate;

	@Expose
	@SerializedName("exit")
	public String exit;

	@Expose
	@SerializedName("full")
	public String full;

	@Expose
	@SerializedName("removeads")
	public String removeAds;

	//launch screen
	@Expose
	@SerializedName("launch_counts")
	public ArrayList<LaunchNonRepeatCount> launchNonRepeatCounts;

	/**
	 * launch_rate, launch_exit, launch_full and launch_removeads mirror rate, exit, full and
	 * removeads above. LaunchNonRepeatCount uses these same four keys for each element of
	 * launch_counts.
	 */
	@Expose
	@SerializedName("launch_rate")
	public String launchRate;

	@Expose
	@SerializedName("launch_exit")
	public String launchExit;

	@Expose
	@SerializedName("launch_full")
	public String launchFull;

	@Expose
	@SerializedName("launch_removeads")
	public String launchRemoveAds;

	// launchScreen

	// Billing
	@Expose
	@SerializedName("provider_id")
	public String providerId;

	/**
	 * Parsed element by element into Billing. The provider_id string above sits at this outer
	 * level, not inside each item.
	 */
	@Expose
	@SerializedName("billing")
	public ArrayList<Billing> billing;

	// Billing


	// Ads data
	@Expose
	@SerializedName("providers")
	public List<AdsProviders> providers;

	@Expose
	@SerializedName("show_ad_on_exit_prompt")
	public String showAdOnExitPrompt;

	@Expose
	@SerializedName("show_native_ad_on_exit_prompt")
	public String showNativeAdOnExitPrompt;

	@Expose
	@SerializedName("clicklink")
	public String clickLink;

	@Expose
	@SerializedName("faq")
	public String faq;

	@Expose
	@SerializedName("start_date")
	public String startDate;

	@Expose
	@SerializedName("ads_status")
	public String adsStatus;

	@Expose
	@SerializedName("ad_id")
	public String adId;

	@Expose
	@SerializedName("show_after")
	public String showAfter;

	/**
	 * The field name differs from its JSON key, which is spelled nevigation; only the
	 * SerializedName value decides which key is read.
	 */
	@Expose
	@SerializedName("nevigation")
	public String navigation;

	@Expose
	@SerializedName("exit_type")
	public String exitType;

	@Expose
	@SerializedName("call_native")
	public String callNative;

	/**
	 * Nested object parsed into ExitPromptButtomResponce, which can in turn hold a top banner with
	 * its own list of app entries.
	 */
	@Expose
	@SerializedName("exitprompt")
	public ExitPromptButtomResponce exitPrompt;

	// Ads data


	@Expose
	@SerializedName("rateapptext")
	public String rateAppText;

	@Expose
	@SerializedName("rateurl")
	public String rateUrl;

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("updatetype")
	public String updateType;

	@Expose
	@SerializedName("appurl")
	public String appUrl;

	@Expose
	@SerializedName("prompttext")
	public String promptText;

	@Expose
	@SerializedName("version")
	public String version;

	@Expose
	@SerializedName("moreurl")
	public String moreUrl;

	/**
	 * Keys etc1 to etc5 map in order to extra1 to extra5; nothing in this class gives them a fixed
	 * meaning.
	 */
	@Expose
	@SerializedName("etc1")
	public String extra1;
	@Expose
	@SerializedName("etc2")
	public String extra2;

	@Expose
	@SerializedName("etc3")
	public String extra3;

	@Expose
	@SerializedName("etc4")
	public String extra4;

	@Expose
	@SerializedName("etc5")
	public String extra5;

	@Expose
	@SerializedName("src")
	public String src;


	@Expose
	@SerializedName("shareurl")
	public String shareUrl;

	@Expose
	@SerializedName("sharetext")
	public String shareText;

	
	/**
	 * Six admob_ keys follow, one per field, each read as a plain string with no check on its
	 * format.
	 */
	@Expose
	@SerializedName("admob_banner_id")
	public String admobBannerId;

	@Expose
	@SerializedName("admob_bannerlarge_id")
	public String admobBannerLargeId;

	@Expose
	@SerializedName("admob_bannerrect_id")
	public String admobBannerRectId;

		@Expose
	@SerializedName("admob_full_id")
	public String admobFullId;

	@Expose
	@SerializedName("admob_native_medium_id")
	public String admobNativeMediumId;

	@Expose
	@SerializedName("admob_native_large_id")
	public String admobNativeLargeId;

}
