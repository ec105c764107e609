/*
 * Exposes the Facebook ads SDK AdError constructor that takes a code and a message.
 */
package app.callinfo;

import com.facebook.ads.AdError;

public class FacebookAdError extends AdError {

    public FacebookAdError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
