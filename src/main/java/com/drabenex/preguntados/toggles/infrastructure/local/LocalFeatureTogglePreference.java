/*
 * Reads the debug switch that decides whether local toggles replace the remote ones, from a
 * private SharedPreferences file.
 */
package com.drabenex.preguntados.toggles.infrastructure.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalFeatureTogglePreference {

    private final Context context;
    private final SharedPreferences sharedPreferences;

    public LocalFeatureTogglePreference(Context context) {
        this.context = context;
        // The file name must match APP_DEBUG_SETTINGS.
        this.sharedPreferences = this.context.getSharedPreferences("trivia_crack_debug_settings", Context.MODE_PRIVATE);
    }

    public final boolean isEnabled() {
        // A missing key reads as false, so local toggles stay off until the debug setting has been
        // written; the key matches DEBUG_FEATURE_TOGGLE_KEY.
        return sharedPreferences.getBoolean("is_debug_feature_toggles_enabled", false);
    }
    public final Context getContext() {
        return this.context;
    }

}
