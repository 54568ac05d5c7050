/*
 * Holds the SharedPreferences file name and key that LocalFeatureTogglePreference reads, where
 * they are written out as literals.
 */
package com.drabenex.preguntados.toggles.infrastructure.local;

public final class LocalFeatureTogglePreferenceKt {

    public static final String APP_DEBUG_SETTINGS = "trivia_crack_debug_settings";

    public static final String DEBUG_FEATURE_TOGGLE_KEY = "is_debug_feature_toggles_enabled";

}
