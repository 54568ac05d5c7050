/*
 * Callbacks the score screen forwards to its presenter: lifecycle events plus the close and
 * try-again buttons.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score;

public interface SingleModeScoreContract$Presenter {
    void onCloseButtonClicked();

    void onTryAgainButtonClicked();

    void onViewCreated();

    void onViewDestroyed();

    void onViewStarted();

    void onViewStopped();
}
