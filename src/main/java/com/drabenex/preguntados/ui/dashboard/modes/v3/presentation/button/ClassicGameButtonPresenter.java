/*
 * Handles clicks on the classic game button. Each click first plays a sound, then asks GetLives
 * whether the player has lives left and tells the view to show either a new game or the
 * out-of-lives screen. The view, sound manager and lives action are all set once in the
 * constructor and never replaced.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.pro.R;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameButtonPresenter implements ClassicGameButtonContract$Presenter {

    private final SoundManager soundManager;

    private final ClassicGameButtonContract$View view;

    private final GetLives getLivesAction;

    public ClassicGameButtonPresenter(ClassicGameButtonContract$View view,
                                      SoundManager soundManager,
                                      GetLives getLivesAction) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        // Each of these Kotlin checks throws at construction if its argument is null, so the click
        // path never sees a null collaborator.
        Intrinsics.checkExpressionValueIsNotNull(getLivesAction, "getLives");
        this.view = view;
        this.soundManager = soundManager;
        this.getLivesAction = getLivesAction;
    }

    @Override
    public void onButtonClicked() {
        // The sound plays on every click, before the lives check and whatever its outcome.
        playSound();
        if (hasLives()) {
            view.showNewGame();
        } else {
            view.showOutOfLivesView();
        }
    }

    private void playSound() {
        soundManager.play(R.raw.sfx_play);
    }

    private boolean hasLives() {
        // blockingGet blocks the calling thread until the lives result arrives, so the branch in
        // onButtonClicked is decided synchronously.
        return getLivesAction.execute().blockingGet().hasLivesToPlay();
    }
}
