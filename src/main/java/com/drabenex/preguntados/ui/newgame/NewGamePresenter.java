/*
 * Shows or hides challenge mode on the new-game view from an A/B test flag, once at construction,
 * and only if the view reports itself active.
 */
package com.drabenex.preguntados.ui.newgame;

import com.drabenex.preguntados.classic.newgame.NewGameABTestService;

public class NewGamePresenter implements NewGameContract.Presenter {

    private final NewGameContract.View view;
    private final NewGameABTestService abTestService;

    public NewGamePresenter(NewGameContract.View view, NewGameABTestService abTestService) {
        this.view = view;
        this.abTestService = abTestService;
        runIfActive(() -> updateChallengeModeVisibility());
    }

    private void runIfActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }

    private void updateChallengeModeVisibility() {
        // Challenge mode is visible unless the test enables only classic mode.
        view.setChallengeModeVisibility(!abTestService.isOnlyClassicEnabled());
    }
}
