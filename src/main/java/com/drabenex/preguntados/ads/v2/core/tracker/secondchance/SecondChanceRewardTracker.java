package com.drabenex.preguntados.ads.v2.core.tracker.secondchance;

/**
 * Contract for reporting second-chance button clicks and popup displays.
 */
public interface SecondChanceRewardTracker {
    void clickedButton(ClickButtonEvent clickButtonEvent);

    void showPopup(ShowPopupEvent showPopupEvent);
}
