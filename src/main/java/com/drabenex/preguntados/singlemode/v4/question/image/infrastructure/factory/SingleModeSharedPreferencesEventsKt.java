/*
 * Supplies the default dependencies for SingleModeSharedPreferencesEvents: a preferences store
 * named single_mode_shared_preferences on the app context, and the AppVersion from InstanceCache.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class SingleModeSharedPreferencesEventsKt {
    private static final String SINGLE_MODE_PREFERENCES_NAME = "single_mode_shared_preferences";
    private static final String FIRST_TIME_IN_FEATURE = "first_time_in_single_mode";
    private static final String BUTTON_ALREADY_DISPLAYED = "single_mode_button_already_displayed";

    static final LocalPreferencesImpl defaultLocalPreferences() {
        // Returns a new object on each call, built over the same store name.
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), "single_mode_shared_preferences");
    }

    static final AppVersion defaultAppVersion() {
        // The AppVersion is looked up by class in the shared cache instead of being constructed
        // here.
        return InstanceCache.get(AppVersion.class);
    }
}
