/*
 * Keeps the single-mode flags as booleans in the LocalPreferences store it is given, under two
 * fixed keys.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import com.drabenex.preguntados.triviathon.gameplay.core.service.SingleModeEvents;
import com.drabenex.preguntados.triviathon.utils.preferences.LocalPreferences;

public final class SingleModeSharedPreferencesEvents implements SingleModeEvents {

    private final LocalPreferences localPreferences;

    public SingleModeSharedPreferencesEvents(LocalPreferences localPreferences) {
        this.localPreferences = localPreferences;
    }

    @Override
    public void saveButtonDisplayed() {
        localPreferences.savePreference("single_mode_button_already_displayed", true);
    }

    @Override
    public boolean wasButtonAlreadyDisplayed() {
        // Defaults to false, so the button counts as not yet shown until saveButtonDisplayed
        // writes true.
        return localPreferences.getBooleanPreference("single_mode_button_already_displayed", false);
    }

    @Override
    public boolean isFirstTimeInTheFeature() {
        // Defaults to true, so with nothing stored this reports a first visit until
        // saveFirstTimeInTheFeature stores false.
        return localPreferences.getBooleanPreference("first_time_in_single_mode", true);
    }

    @Override
    public void saveFirstTimeInTheFeature() {
        localPreferences.savePreference("first_time_in_single_mode", false);
    }

    @Override
    public void clearAll() {
        // Calls clean on the whole LocalPreferences given to the constructor, rather than removing
        // the two keys one by one.
        localPreferences.clean();
    }

}
