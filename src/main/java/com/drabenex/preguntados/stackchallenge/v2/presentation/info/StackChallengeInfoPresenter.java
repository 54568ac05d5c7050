package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import e.b.h0.b_2;
import e.b.j0.f_2;

import f.e0.c.a_2;
import f.e0.d.m;
import f.x;

/**
 * Loads the stack challenge when the view is created, then shows its stages or a generic error.
 */
public final class StackChallengeInfoPresenter implements StackChallengeInfoContract.Presenter {

    /**
     * Package-private so that HideLoadingCallback can reach the view.
     */
    final StackChallengeInfoContract.View view;
    private final FindStackChallenge findStackChallenge;
    private final ExceptionLogger exceptionLogger;

    public StackChallengeInfoPresenter(StackChallengeInfoContract.View view,
                                       FindStackChallenge findStackChallenge,
                                       ExceptionLogger exceptionLogger) {
        m.b(view, "view");
        m.b(findStackChallenge, "findStackChallenge");
        m.b(exceptionLogger, "exceptionLogger");
        this.view = view;
        this.findStackChallenge = findStackChallenge;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public void onViewCreated() {
        // Loading is shown when the subscription starts. HideLoadingOnFinishAction hides it again
        // once the load ends.
        findStackChallenge.execute(Boolean.FALSE)
                .a(RXUtils.applyMaybeSchedulers())
                .b(new f_2<b_2>() {
                    @Override
                    public final void accept(b_2 disposable) {
                        StackChallengeInfoPresenter.this.view.showLoading();
                    }
                })
                .b(new HideLoadingOnFinishAction(this))
                .a(new f_2<StackChallenge>() {
                    @Override
                    public final void accept(StackChallenge it) {
                        StackChallengeInfoPresenter.this.showStages(it);
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        StackChallengeInfoPresenter.this.handleError(it);
                    }
                });
    }

    /**
     * The result can arrive after the view is gone, so stages are shown only while the view is
     * still active.
     */
    private final void showStages(final StackChallenge stackChallenge) {
        doIfViewIsActive(new a_2<x>() {
            @Override
            public final x invoke() {
                StackChallengeInfoPresenter.this.view.showStages(stackChallenge.getStages());
                return x.a;
            }
        });
    }

    /**
     * Only the message depends on the view. The exception is logged even when the view is no
     * longer active.
     */
    private final void handleError(Throwable exception) {
        doIfViewIsActive(new a_2<x>() {
            @Override
            public final x invoke() {
                StackChallengeInfoPresenter.this.view.showUnknownError();
                return x.a;
            }
        });

        exceptionLogger.log(exception);
    }

    /**
     * Every view call made after the async load goes through this check, including hiding the
     * loading indicator.
     */
    final void doIfViewIsActive(a_2<x> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

}
