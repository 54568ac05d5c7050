/*
 * Names the SharedPreferences file that PreferencesFeatureToggleRepository opens, where it is
 * written out as a literal.
 */
package com.drabenex.preguntados.toggles.infrastructure.local;

public final class PreferencesFeatureToggleRepositoryKt {

    public static final String FEATURE_TOGGLES_KEY = "debug_feature_toggles_key";

}
