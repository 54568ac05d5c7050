// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (firebase-config, not served): the settings in force.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }

    void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }
}
