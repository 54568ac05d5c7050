/*
 * Handles a click on the classic game button. It plays a sound, then reads the lives balance from
 * the economy service and, only if that is not positive, the unlimited-lives flag from the lives
 * service. With lives, it tells the view to start a new game and sends the mode-navigation notice.
 * Without lives, it shows the out-of-lives view and sends no notice.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.button;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameButtonPresenter implements ClassicGameButtonContract.Presenter {

    private final GameModeButtonNotifier eventsNotifier;
    private final LivesService livesService;
    private final PreguntadosEconomyService economyService;
    private final SoundManager soundManager;
    private final ClassicGameButtonContract.View view;

    public ClassicGameButtonPresenter(ClassicGameButtonContract.View view, SoundManager soundManager,
                                      PreguntadosEconomyService economyService, LivesService livesService,
                                      GameModeButtonNotifier eventsNotifier) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(livesService, "livesService");
        Intrinsics.checkParameterIsNotNull(eventsNotifier, "eventsNotifier");
        this.view = view;
        this.soundManager = soundManager;
        this.economyService = economyService;
        this.livesService = livesService;
        this.eventsNotifier = eventsNotifier;
    }

    private final long getLivesBalance() {
        // Balance is looked up under the currency key "LIVES"; any value at or below zero counts
        // as no lives.
        return economyService.find("LIVES");
    }

    private final boolean hasLives() {
        long livesBalance = getLivesBalance();

        // Example: a balance of 3 returns true without asking the lives service; a balance of 0
        // returns true only with unlimited lives, else false.
        if (livesBalance <= 0L) {

            if (!livesService.hasUnlimitedLives()) {
                return false;
            }
        }
        return true;
    }

    private final void playButtonSound() {
        soundManager.play(R.raw.sfx_play);
    }

    @Override // com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.button.ClassicGameButtonContract.Presenter
    public void onButtonClicked() {
        // The sound plays before the check, so it sounds whether or not a game starts.
        playButtonSound();

        if (hasLives()) {
            // The view is updated before the navigation notice is sent.
            view.showNewGame();
            eventsNotifier.notifyClassicModeNavigation();
        } else {
            view.showOutOfLivesView();
        }
    }
}
