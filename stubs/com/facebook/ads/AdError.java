// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry here serves: only the
// members the code calls.
package com.facebook.ads;

public class AdError {
    public AdError(int errorCode, String errorMessage) {
    }
}
