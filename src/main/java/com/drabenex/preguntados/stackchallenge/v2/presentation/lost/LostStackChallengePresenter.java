/*
 * Drives the screen shown after losing a stack challenge. onViewReady plays the incorrect sound
 * and, unless the instance state marks the challenge dismissed, runs the dismiss Completable on
 * RXUtils schedulers, showing loading on subscribe and hiding it through
 * HideLoadingOnFinishAction. Completion records the dismissal; failure is logged and reported. The
 * close button plays feedback and closes the view.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.stackchallenge.v2.core.action.DismissStackChallenge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LostStackChallengePresenter implements LostStackChallengeContract.Presenter {

    /**
     * Package-visible so HideLoadingCallback can hide the loading indicator through it.
     */
    final LostStackChallengeContract.View view;
    private final DismissStackChallenge dismissAction;
    private final LostStackChallengeContract.InstanceState instanceState;
    private final ExceptionLogger exceptionLogger;
    private final SoundPlayer soundPlayer;

    public LostStackChallengePresenter(LostStackChallengeContract.View view,
                                       DismissStackChallenge dismissAction,
                                       LostStackChallengeContract.InstanceState instanceState,
                                       ExceptionLogger exceptionLogger,
                                       SoundPlayer soundPlayer) {
        // Null collaborators are rejected here with an exception rather than surfacing later in a
        // stream callback.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(dismissAction, "dismissAction");
        Intrinsics.checkParameterIsNotNull(instanceState, "instanceState");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        this.view = view;
        this.dismissAction = dismissAction;
        this.instanceState = instanceState;
        this.exceptionLogger = exceptionLogger;
        this.soundPlayer = soundPlayer;
    }

    @Override
    public void onViewReady() {
        // The sound plays on every call, even when the dismissal is skipped.
        soundPlayer.playIncorrect();
        // Example: a first call reads false and runs the dismissal; once completion saves true, a
        // later onViewReady with the same state only plays the sound.
        if (isNotDismissed()) {
            dismissAction.execute()
                    .compose(RXUtils.applyCompletableSchedulers())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable disposable) {
                            LostStackChallengePresenter.this.view.showLoading();
                        }
                    })
                    .doFinally(new HideLoadingOnFinishAction(this))
                    .subscribe(new io.reactivex.functions.Action() {
                              @Override
                              public final void run() {
                                  // Saved only on success, so after a failure the flag stays false
                                  // and the next onViewReady tries again.
                                  LostStackChallengePresenter.this.markDismissed();
                              }
                          },
                            new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    LostStackChallengePresenter.this.handleError(it);
                                }
                            });
        }

    }

    @Override
    public void onCloseButtonPressed() {
        soundPlayer.playButtonFeedback();
        // Sound first, then close, so feedback starts before the view goes away.
        view.close();
    }

    private final void markDismissed() {
        instanceState.saveStackChallengeDismissed();
    }

    private final boolean isNotDismissed() {
        return !instanceState.isStackChallengeDismissed();
    }

    private final void handleError(Throwable exception) {
        // Logged before the view check, so failures are recorded even when the view is gone.
        exceptionLogger.log(exception);
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                LostStackChallengePresenter.this.view.showUnknownError();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Runs the action only while the view is active; calls for an inactive view are dropped.
     */
    final void doIfViewIsActive(Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

}
