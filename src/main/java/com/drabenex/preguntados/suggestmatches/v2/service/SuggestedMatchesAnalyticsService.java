/*
 * Declares the analytics events for the suggested-matches flow: a popup shown and presses of the
 * play, smart match and invite buttons, each carrying the values the caller passes.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;

public interface SuggestedMatchesAnalyticsService {

    void trackPlayButtonPressed(int question, int year, long id);

    void trackShowPopup(int question, SuggestedMatchesPopupViewModel suggestedPlayer);

    void trackSmartMatchButtonPressed(int question, int year);

    void trackInviteButtonPressed(boolean smartShow, int friendsQuantity);

}
