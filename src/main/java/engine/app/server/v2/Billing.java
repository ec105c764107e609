/*
 * Gson model for one element of the billing array in AdsResponse, mapping each snake_case key to a
 * field. It implements Serializable, and since every field is a String or a boolean, no extra
 * handling is needed for Java serialization.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Billing implements Serializable {

    @Expose
    @SerializedName("billing_type")
    public String billingType;

    @Expose
    @SerializedName("priority")
    public String priority;

    @Expose
    @SerializedName("product_id")
    public String productId;

    @Expose
    @SerializedName("product_price")
    public String productPrice;

    @Expose
    @SerializedName("product_description")
    public String productDescription;


    /**
     * The only non-string field: a missing key leaves it false, whereas the string fields stay
     * null.
     */
    @Expose
    @SerializedName("product_offer_status")
    public boolean productOfferStatus;

    @Expose
    @SerializedName("product_offer_text")
    public String productOfferText;

    @Expose
    @SerializedName("product_offer_sub_text")
    public String productOfferSubText;

    @Expose
    @SerializedName("product_offer_src")
    public String productOfferSrc;

    @Expose
    @SerializedName("button_text")
    public String buttonText;

    @Expose
    @SerializedName("button_sub_text")
    public String buttonSubText;

    @Expose
    @SerializedName("feature_src")
    public String featureSrc;



    @Expose
    @SerializedName("details_page_type")
    public String detailsPageType;


    @Expose
    @SerializedName("details_src")
    public String detailsSrc;

    @Expose
    @SerializedName("details_description")
    public String detailsDescription;



}
