/*
 * Loads the current mission once the view is ready and drives the detail screen from the result.
 * onViewReady subscribes to FindMission, showing loading on subscribe and hiding it when the
 * stream ends. A mission becomes a MissionDetail and is shown; an error is logged and closes the
 * screen, and completion also closes it. Each callback that touches the view after the query goes
 * through runIfViewActive, so results arriving after the fragment is detached are dropped. The
 * subscription is added to a CompositeDisposable owned by the presenter.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter;

import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.MissionDetailContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MissionDetailPresenter implements MissionDetailContract.Presenter {

    /**
     * Holds the mission query subscription started in onViewReady.
     */
    private final CompositeDisposable compositeDisposable;
    private final ExceptionLogger exceptionLogger;
    private final FindMission findMission;

    /**
     * Package-visible so the helper action classes in this package can reach the view.
     */
    final MissionDetailContract.View view;

    public MissionDetailPresenter(MissionDetailContract.View view, FindMission findMission,
                                  ExceptionLogger exceptionLogger) {

        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(findMission, "findMission");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");

        this.view = view;
        this.findMission = findMission;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Logs before the active check, so the failure is recorded even when the view is gone and the
     * close is skipped.
     */
    private final void closeOnError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
        final class CloseViewOnError extends Lambda implements kotlin.jvm.functions.Function0 {
            CloseViewOnError() {
                super(0);
            }

            @Override
            public Object invoke() {
                MissionDetailPresenter.this.view.close();
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new CloseViewOnError());
    }

    /**
     * Runs action only while view.isActive() is true; otherwise it is dropped, not queued, so
     * nothing reruns it later.
     */
    private final void runIfViewActive(kotlin.jvm.functions.Function0<Unit> action) {

        if (this.view.isActive()) {
            action.invoke();
        }
    }

    // Lets the completion action, which lives in its own class, reach the private runIfViewActive.
    public static final void access$doIfViewIsActive(MissionDetailPresenter presenter, kotlin.jvm.functions.Function0 action) {
        presenter.runIfViewActive(action);
    }

    @Override
    public void onCloseButtonClicked() {
        // Closes at once, without the active check used by the other view calls.
        this.view.close();
    }

    @Override
    public void onViewReady() {

        // doOnSubscribe shows loading when the query starts, and doFinally hides it after success,
        // error, completion or disposal. If the item is not an InProgressMission, cast fails with
        // ClassCastException and the error callback logs it and closes the screen.
        this.compositeDisposable.add(this.findMission.execute()
                .compose(RXUtils.applyMaybeSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        MissionDetailPresenter.this.view.showLoading();
                    }
                })
                .doFinally(new HideLoadingOnComplete(this))
                .cast(InProgressMission.class)
                .subscribe(new Consumer<InProgressMission>() {
                    @Override
                    public final void accept(InProgressMission it) {
                        MissionDetailPresenter missionDetailPresenter = MissionDetailPresenter.this;
                        // The success value is checked non-null before it reaches MissionDetail.
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        missionDetailPresenter.showDetail(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        MissionDetailPresenter missionDetailPresenter = MissionDetailPresenter.this;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        missionDetailPresenter.closeOnError(it);
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        // Ending through the completion callback closes the screen, like an error
                        // but without logging.
                        MissionDetailPresenter.this.closeView();
                    }
                }));
    }

    /**
     * The display model is built inside the deferred action, so nothing is computed when the view
     * is inactive.
     */
    private final void showDetail(InProgressMission inProgressMission) {
        final class ShowMissionDetail extends Lambda implements kotlin.jvm.functions.Function0 {
            final InProgressMission mission;

            ShowMissionDetail(InProgressMission mission) {
                super(0);
                this.mission = mission;
            }

            @Override
            public Object invoke() {
                MissionDetailPresenter.this.view.showMissionDetail(new MissionDetailContract.MissionDetail(mission));
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowMissionDetail(inProgressMission));
    }

    private final void closeView() {
        final class CloseViewOnComplete extends Lambda implements kotlin.jvm.functions.Function0 {
            CloseViewOnComplete() {
                super(0);
            }

            @Override
            public Object invoke() {
                MissionDetailPresenter.this.view.close();
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new CloseViewOnComplete());
    }
}
