// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
// serves: only the members the code calls. There is no server to fetch from: a fetch fails and the
// defaults stay in force.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /**
         * Ignores the interval, unlike Firebase.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
