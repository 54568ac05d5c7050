// Stand-in for com.safedk.android.SafeDK (SafeDK SDK, not served): the runtime behind the
// partials bridges. Every SDK's features are allowed, and no blocked-feature or toggle report is
// raised, as with a default configuration.
package com.safedk.android;

import java.util.HashMap;
import java.util.Map;

public class SafeDK {

    private static final SafeDK instance = new SafeDK();

    private final Map<String, SdkConfiguration> configurations = new HashMap<>();

    public static SafeDK getInstance() {
        return instance;
    }

    public synchronized SdkConfiguration getSdkConfiguration(String sdkPackage) {
        SdkConfiguration configuration = configurations.get(sdkPackage);
        if (configuration == null) {
            configuration = new SdkConfiguration();
            configurations.put(sdkPackage, configuration);
        }
        return configuration;
    }

    public boolean shouldNotifyBlockedFeature() {
        return false;
    }

    public boolean isToggleReportEnabled() {
        return false;
    }

    /** Per-SDK switches; all features are enabled. */
    public static class SdkConfiguration {
        public boolean isFilesEnabled() { return true; }
        public boolean isNetworkEnabled() { return true; }
        public boolean isAccountsEnabled() { return true; }
        public boolean isCallLogEnabled() { return true; }
        public boolean isContactsEnabled() { return true; }
        public boolean isCalendarEnabled() { return true; }
        public boolean isBrowserEnabled() { return true; }
        public boolean isSmsEnabled() { return true; }
    }
}
