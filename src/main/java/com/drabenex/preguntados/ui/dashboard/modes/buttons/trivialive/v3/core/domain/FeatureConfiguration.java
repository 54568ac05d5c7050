/*
 * Immutable holder of one on/off flag, fixed at construction and read through its getter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.domain;

public final class FeatureConfiguration {

    private final boolean featureEnabled;

    public FeatureConfiguration(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public boolean getFeatureEnabled() {
        return featureEnabled;
    }
}
