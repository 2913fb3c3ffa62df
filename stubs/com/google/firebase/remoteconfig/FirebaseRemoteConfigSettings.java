// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings of the Firebase SDK
// (firebase-config; not served). Written from this project's caller (CommonAds.initRemoteConfig).
// The stand-in Remote Config never fetches, so the fetch interval is not kept.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
