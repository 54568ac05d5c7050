// Stand-in for the Singular SDK's configuration builder (com.singular.sdk, not served): only the members the app calls.
package com.singular.sdk;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    public boolean loggingEnabled;
    public int logLevel;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withLoggingEnabled() {
        this.loggingEnabled = true;
        return this;
    }

    public SingularConfig withLogLevel(int level) {
        this.logLevel = level;
        return this;
    }
}
