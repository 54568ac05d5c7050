/*
 * Callbacks the single-mode info view sends to its presenter, covering user clicks, the bonus time
 * ending and each view lifecycle step.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info;

public interface SingleModeInfoContract$Presenter {
    void onCloseClicked();

    void onBonusTimeEnded();

    void onNewGameClicked();

    void onRulesClicked();

    void onViewCreated();

    void onViewStarted();

    void onViewStopped();

    void onViewDestroyed();
}
