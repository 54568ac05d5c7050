/*
 * Actions the suggested-matches popup reports to its presenter: view loaded, close, each of three
 * play slots, smart match and invite.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

public interface SuggestMatchesPopupContract$Presenter {

    void onViewLoaded();

    void closeButtonClicked();

    void playMatchOneButtonClicked();

    void playMatchTwoButtonClicked();

    void playMatchThreeButtonClicked();

    void playSmartMatchButtonPressed();

    void onInviteButtonClicked();
}
