/*
 * Loads a stack challenge for the info screen and shows its stages. onViewCreated subscribes to
 * the find action's Maybe on the RXUtils schedulers, showing loading on subscribe and hiding it in
 * doFinally through HideLoadingOnFinishAction. Success goes to showStages and failure to
 * handleError. Every view update after subscription passes through doIfViewIsActive, so an
 * inactive view is never touched.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StackChallengeInfoPresenter implements StackChallengeInfoContract.Presenter {

    /**
     * Package-visible so HideLoadingCallback can reach it to hide the loading indicator.
     */
    final StackChallengeInfoContract.View view;
    private final FindStackChallenge findStackChallenge;
    private final ExceptionLogger exceptionLogger;

    public StackChallengeInfoPresenter(StackChallengeInfoContract.View view,
                                       FindStackChallenge findStackChallenge,
                                       ExceptionLogger exceptionLogger) {
        // Null collaborators are rejected here with an exception rather than failing later inside
        // a stream callback.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(findStackChallenge, "findStackChallenge");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        this.view = view;
        this.findStackChallenge = findStackChallenge;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public void onViewCreated() {
        // If the Maybe completes empty, neither consumer runs, so no stages or error appear, yet
        // doFinally still hides loading. doFinally fires after the success or error consumer, so
        // stages are shown before loading is hidden.
        findStackChallenge.execute(Boolean.FALSE)
                .compose(RXUtils.applyMaybeSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        StackChallengeInfoPresenter.this.view.showLoading();
                    }
                })
                .doFinally(new HideLoadingOnFinishAction(this))
                .subscribe(new Consumer<StackChallenge>() {
                    @Override
                    public final void accept(StackChallenge it) {
                        StackChallengeInfoPresenter.this.showStages(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        StackChallengeInfoPresenter.this.handleError(it);
                    }
                });
    }

    private final void showStages(final StackChallenge stackChallenge) {
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                StackChallengeInfoPresenter.this.view.showStages(stackChallenge.getStages());
                return Unit.INSTANCE;
            }
        });
    }

    private final void handleError(Throwable exception) {
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                StackChallengeInfoPresenter.this.view.showUnknownError();
                return Unit.INSTANCE;
            }
        });

        // The error is logged whether or not the view is active; only the message depends on it.
        exceptionLogger.log(exception);
    }

    /**
     * Runs the action only while the view reports itself active; otherwise it is dropped, not
     * queued.
     */
    final void doIfViewIsActive(Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

}
