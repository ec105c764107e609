// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry here serves: only the
// members the code calls.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
