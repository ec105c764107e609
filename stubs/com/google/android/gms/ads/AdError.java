// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only the
// members the code calls. Ads never fill: every load reports failure to the caller's listener.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * Drops the domain, unlike the SDK's AdError.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
