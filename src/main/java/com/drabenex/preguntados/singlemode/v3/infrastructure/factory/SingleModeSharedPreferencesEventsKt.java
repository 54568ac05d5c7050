/*
 * Builds the default dependencies for the no-argument constructor of
 * SingleModeSharedPreferencesEvents. The app version comes from InstanceCache. The preferences are
 * a LocalPreferencesImpl bound to the Android context and to the store named by
 * SINGLE_MODE_PREFERENCES_NAME.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class SingleModeSharedPreferencesEventsKt {

    private static final String SINGLE_MODE_PREFERENCES_NAME = "single_mode_shared_preferences";

    private static final String FIRST_TIME_IN_FEATURE = "first_time_in_single_mode";

    private static final String BUTTON_ALREADY_DISPLAYED =
            "single_mode_button_already_displayed";


    final static AppVersion defaultAppVersion() {
        return InstanceCache.get(AppVersion.class);
    }

    /**
     * Each call makes a new LocalPreferencesImpl, but every instance points at the same named
     * store, so they share saved values.
     */
    final static LocalPreferencesImpl createLocalPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), SINGLE_MODE_PREFERENCES_NAME);
    }
}
