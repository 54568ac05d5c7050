package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.stackchallenge.v2.core.action.DismissStackChallenge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import e.b.h0.b_2;
import e.b.j0.f_2;

import f.e0.c.a_2;
import f.e0.d.m;
import f.x;

/**
 * On view ready, plays the loss sound and sends the dismiss once per saved state. Close finishes
 * the screen.
 */
public final class LostStackChallengePresenter implements LostStackChallengeContract.Presenter {

    /**
     * Package-private so that HideLoadingCallback can reach the view.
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
        m.b(view, "view");
        m.b(dismissAction, "dismissAction");
        m.b(instanceState, "instanceState");
        m.b(exceptionLogger, "exceptionLogger");
        m.b(soundPlayer, "soundPlayer");
        this.view = view;
        this.dismissAction = dismissAction;
        this.instanceState = instanceState;
        this.exceptionLogger = exceptionLogger;
        this.soundPlayer = soundPlayer;
    }

    @Override
    public void onViewReady() {
        // The sound plays on every onViewReady, including after recreation. Only the dismiss
        // request is guarded.
        soundPlayer.playIncorrect();
        // Skips the request when the saved state says it already succeeded, so recreating the
        // screen does not repeat it.
        if (isNotDismissed()) {
            dismissAction.execute()
                    .a(RXUtils.applyCompletableSchedulers())
                    .b(new f_2<b_2>() {
                        @Override
                        public final void accept(b_2 disposable) {
                            LostStackChallengePresenter.this.view.showLoading();
                        }
                    })
                    .a(new HideLoadingOnFinishAction(this))
                    .a(new e.b.j0.a_2() {
                              @Override
                              public final void run() {
                                  // The flag is set only on success, so a failed dismiss is tried
                                  // again when the view is recreated.
                                  LostStackChallengePresenter.this.markDismissed();
                              }
                          },
                            new f_2<Throwable>() {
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
        view.close();
    }

    private final void markDismissed() {
        instanceState.saveStackChallengeDismissed();
    }

    private final boolean isNotDismissed() {
        return !instanceState.isStackChallengeDismissed();
    }

    private final void handleError(Throwable exception) {
        // Logged before the view check, so the error is recorded even when the view is gone.
        exceptionLogger.log(exception);
        doIfViewIsActive(new a_2<x>() {
            @Override
            public final x invoke() {
                LostStackChallengePresenter.this.view.showUnknownError();
                return x.a;
            }
        });
    }

    /**
     * Every view call made after the async dismiss goes through this check, including hiding the
     * loading indicator.
     */
    final void doIfViewIsActive(a_2<x> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

}
