/*
 * Loads the current stack challenge once the view is ready and routes its status to one of the
 * view's screens. onViewReady subscribes to the find action's Maybe, which ends in one of three
 * ways: a found challenge goes to renderChallenge, an error is logged and then reported with the
 * view closed, and an empty result closes the view. Loading is shown on subscribe and hidden when
 * the stream ends. Each view call except showLoading goes through doIfViewIsActive, so it is
 * dropped while the view reports itself inactive.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation;

import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StackChallengePresenter implements StackChallengeContract.Presenter {

    private final FindStackChallenge findStackChallengeAction;
    final StackChallengeContract.View view;
    private final ExceptionLogger exceptionLogger;

    /**
     * Each dependency is null-checked and the constructor throws if one is missing; the view field
     * is package-private and is also read by the nested hide-loading action.
     */
    public StackChallengePresenter(StackChallengeContract.View view, FindStackChallenge findStackChallengeAction, ExceptionLogger exceptionLogger) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(findStackChallengeAction, "findStackChallengeAction");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        this.view = view;
        this.findStackChallengeAction = findStackChallengeAction;
        this.exceptionLogger = exceptionLogger;
    }

    /**
     * Reached when the find action completes without a challenge; the view is closed only while it
     * is active.
     */
    private void closeView() {
        doIfViewIsActive(new Function0<Unit>() {
            public final void doInvoke() {
                StackChallengePresenter.this.view.close();
            }

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onViewReady() {
        // The action runs with true, and each of the Maybe's three endings has its own subscribe
        // callback below. doFinally runs once after success, error, empty completion or disposal,
        // so hideLoading is attempted on every outcome, still subject to the active check. For
        // example, on an empty result the completion callback closes the view, and the
        // hide-loading action runs after it.
        findStackChallengeAction
                .execute(true)
                .compose(RXUtils.applyMaybeSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Shows loading as soon as the subscription starts; unlike the other view
                    // calls, this one is not wrapped in the active check.
                    @Override
                    public final void accept(Disposable disposable) {
                        StackChallengePresenter.this.view.showLoading();
                    }
                })
                .doFinally(new HideLoadingAction(this))
                .subscribe(
                        new Consumer<StackChallenge>() {
                            // Hands a found challenge to renderChallenge.
                            public final void accept(StackChallenge t) {
                                StackChallengePresenter presenter = StackChallengePresenter.this;
                                Intrinsics.checkExpressionValueIsNotNull(t, "it");
                                presenter.renderChallenge(t);
                            }
                        },
                        new Consumer<Throwable>() {
                            // Errors from the find chain end here and go to handleError.
                            public final void accept(Throwable t) {
                                StackChallengePresenter presenter = StackChallengePresenter.this;
                                Intrinsics.checkExpressionValueIsNotNull(t, "it");
                                presenter.handleError(t);
                            }
                        },
                        new Action() {
                            // Completion without a value means there is no challenge to show, so
                            // the view is closed.
                            @Override
                            public final void run() {
                                StackChallengePresenter.this.closeView();
                            }
                        }
                );
    }

    /**
     * Maps the status to one screen: IN_PROGRESS shows progress, PENDING_COLLECT the reward,
     * PENDING_FINAL_COLLECT the final reward, PENDING_DISMISS the dismiss view, and NEW opens the
     * start screen. A status outside these five cases shows nothing and leaves the view as it is,
     * and a null status throws at the switch. For example, a PENDING_COLLECT challenge reaches
     * showRewardView only if isActive returns true at that moment.
     */
    private void renderChallenge(StackChallenge stackChallenge) {
        switch (stackChallenge.getStatus()) {

            case IN_PROGRESS:
                doIfViewIsActive(new Function0<Unit>() {
                    public final void doInvoke() {
                        StackChallengePresenter.this.view.showProgressView();
                    }

                    @Override
                    public Unit invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                });
                return;

            case PENDING_COLLECT:
                doIfViewIsActive(new Function0<Unit>() {
                    public final void doInvoke() {
                        StackChallengePresenter.this.view.showRewardView();
                    }

                    @Override
                    public Unit invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                });
                return;

            case PENDING_FINAL_COLLECT:
                doIfViewIsActive(new Function0<Unit>() {
                    public final void doInvoke() {
                        StackChallengePresenter.this.view.showFinalRewardView();
                    }

                    @Override
                    public Unit invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                });
                return;

            case PENDING_DISMISS:
                doIfViewIsActive(new Function0<Unit>() {
                    public final void doInvoke() {
                        StackChallengePresenter.this.view.showDismissView();
                    }

                    @Override
                    public Unit invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                });
                return;

            case NEW:
                doIfViewIsActive(new Function0<Unit>() {
                    public final void doInvoke() {
                        StackChallengePresenter.this.view.openStartScreen();
                    }

                    @Override
                    public Unit invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                });
                return;
        }
    }

    /**
     * Logs the error even when the view is gone. Then, only if the view is active, it shows the
     * generic error and closes the view, in that order.
     */
    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        doIfViewIsActive(new Function0<Unit>() {
            public final void doInvoke() {
                StackChallengePresenter.this.view.showUnknownError();
                StackChallengePresenter.this.view.close();
            }

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Runs the block only while the view reports itself active and drops it otherwise; the block's
     * Unit result is ignored.
     */
    void doIfViewIsActive(Function0<Unit> function0) {
        if (view.isActive()) {
            function0.invoke();
        }
    }

    /**
     * doFinally action that hides loading through the presenter's active check, using the
     * presenter reference given to its constructor.
     */
    private final class HideLoadingAction implements Action {

        @Override
        public final void run() {
            presenter.doIfViewIsActive(new HideLoadingViewAction());
        }

        /**
         * Zero-argument function (arity 0 is passed to Lambda) whose invoke hides loading and
         * returns Unit.
         */
        private final class HideLoadingViewAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                presenter.view.hideLoading();
            }

            HideLoadingViewAction() {
                super(0);
            }
        }

        HideLoadingAction(StackChallengePresenter presenter) {
            this.presenter = presenter;
        }

        private final StackChallengePresenter presenter;
    }
}
