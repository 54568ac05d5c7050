/*
 * Declares one no-argument callback, trackShowButton, for reporting a button display.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.analytics;

public interface ClassicTournamentButtonAnalyticsContract {

    void trackShowButton();

}
