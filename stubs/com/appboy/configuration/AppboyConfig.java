// Stand-in for com.appboy.configuration.AppboyConfig of the Braze SDK before 25.0.0 (not served): the builder that
// AppboyTracker sets the API key on, over the served com.braze.configuration.BrazeConfig.
package com.appboy.configuration;

import com.braze.configuration.BrazeConfig;

public final class AppboyConfig {

    private final BrazeConfig brazeConfig;

    private AppboyConfig(BrazeConfig brazeConfig) {
        this.brazeConfig = brazeConfig;
    }

    public BrazeConfig getBrazeConfig() {
        return brazeConfig;
    }

    public static final class Builder {

        private final BrazeConfig.Builder builder = new BrazeConfig.Builder();

        public Builder setApiKey(String apiKey) {
            builder.setApiKey(apiKey);
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(builder.build());
        }
    }
}
