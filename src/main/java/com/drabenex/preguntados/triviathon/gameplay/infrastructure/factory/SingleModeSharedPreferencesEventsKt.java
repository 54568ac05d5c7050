/*
 * Declares the two preference key names privately; SingleModeSharedPreferencesEvents repeats the
 * same strings as literals.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

public final class SingleModeSharedPreferencesEventsKt {

    private static final String FIRST_TIME_IN_FEATURE = "first_time_in_single_mode";
    private static final String BUTTON_ALREADY_DISPLAYED = "single_mode_button_already_displayed";

}
