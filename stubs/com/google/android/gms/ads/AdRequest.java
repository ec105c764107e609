// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only the
// members the code calls. Ads never fill: every load reports failure to the caller's listener.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> keywords;
    private final Bundle networkExtras;

    protected AdRequest(List<String> keywords, Bundle networkExtras) {
        this.keywords = keywords;
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        protected final List<String> keywords = new ArrayList<>();
        /** One extras bundle per adapter class: a later one for the same adapter replaces it. */
        protected final Bundle networkExtras = new Bundle();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(keywords, networkExtras);
        }
    }

    public java.util.Set<String> getKeywords() {
        return new java.util.HashSet<>(keywords);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.getBundle(adapterClass.getName());
    }
}
