/*
 * Analytics hooks for the roulette screens: popup shown and closed, floating button shown, a bonus
 * obtained and a video interrupted.
 */
package com.drabenex.preguntados.roulette.domain.service;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

public interface AnalyticsTracker {

    void trackClosePopup();

    void trackGetBonus(Bonus bonus);

    void trackShowFloatingButton();

    void trackShowPopup();

    void trackVideoInterrupted();
}
