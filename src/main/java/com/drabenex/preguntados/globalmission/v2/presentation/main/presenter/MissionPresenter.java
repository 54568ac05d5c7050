/*
 * Loads the current mission once the view reports ready, then sends the view to the info, detail,
 * lost or won screen according to the mission's status. onViewReady subscribes to findMission with
 * shared schedulers, shows loading on subscribe and hides it in doFinally. A mission navigates,
 * while an error or an empty result closes the view. After the load ends, every view call goes
 * through doIfViewIsActive, so nothing reaches a view that is no longer active. The composite
 * disposable holds the request until onViewDestroyed clears it.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.main.presenter;

import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.presentation.main.MissionContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MissionPresenter implements MissionContract.Presenter {

    final MissionContract.View view;
    private final FindMission findMission;
    private final ExceptionLogger exceptionLogger;
    /**
     * Holds each load subscription so onViewDestroyed can dispose them together; clear() leaves
     * the composite usable for a later onViewReady.
     */
    private final CompositeDisposable compositeDisposable;

    public MissionPresenter(MissionContract.View view,
                            FindMission findMission,
                            ExceptionLogger exceptionLogger) {
        this.view = view;
        this.findMission = findMission;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * A status outside the four handled cases falls to default and does nothing, so the view stays
     * as it is while doFinally still hides the loading indicator.
     */
    private void navigateByStatus(Mission mission) {
        switch (mission.getStatus()) {
            case NEW:
                doIfViewIsActive(new GoToInfoViewAction());
                break;
            case IN_PROGRESS:
                doIfViewIsActive(new GoToDetailViewAction());
                break;
            case LOST:
                doIfViewIsActive(new GoToLoseViewAction());
                break;
            case WON:
                doIfViewIsActive(new GoToWonViewAction());
                break;
            default:
                break;
        }
    }

    /**
     * Package-private so HideLoadingAction can reuse it. The check runs when the action executes,
     * so a view that closed or finished while the request was in flight gets no call.
     */
    void doIfViewIsActive(Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    /**
     * Runs as the Maybe's onComplete, which fires only when findMission completes without emitting
     * a mission, so a missing mission closes the view just as an error does.
     */
    private void onRequestFinished() {
        closeView();
    }

    @Override
    public void onViewDestroyed() {
        // Disposing the pending request stops its callbacks; doFinally also runs on disposal, but
        // its hide call still sits behind the isActive check.
        compositeDisposable.clear();
    }

    @Override
    public void onViewReady() {
        // Each call adds a new subscription, so a repeated call, as MissionActivity makes from
        // onNewIntent, starts a fresh load alongside any earlier one the composite still holds.
        compositeDisposable.add(findMission.execute()
                .compose(RXUtils.applyMaybeSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable it) {
                        view.showLoading();
                    }
                })
                .doFinally(new HideLoadingAction(this))
                .subscribe(new Consumer<Mission>() {
                    @Override
                    public final void accept(Mission it) {
                        MissionPresenter.this.navigateByStatus(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        MissionPresenter.this.handleError(it);
                    }
                }, new Action() {
                    @Override
                    public final void run() {
                        MissionPresenter.this.onRequestFinished();
                    }
                }));
    }

    /**
     * Errors are logged and then treated as fatal for this screen: the view closes instead of
     * showing a message.
     */
    private void handleError(Throwable it) {
        exceptionLogger.log(it);
        closeView();
    }

    private void closeView() {
        doIfViewIsActive(new CloseViewAction());
    }

    /**
     * Each action wraps one view call as a Kotlin Function0 so doIfViewIsActive can decide whether
     * to run it; returning Unit.INSTANCE meets the Function0<Unit> contract.
     */
    private final class GoToInfoViewAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.goToInfoView();
            return Unit.INSTANCE;
        }
    }

    private final class GoToDetailViewAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.goToDetailView();
            return Unit.INSTANCE;
        }
    }

    private final class GoToLoseViewAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.goToLoseView();
            return Unit.INSTANCE;
        }
    }

    private final class GoToWonViewAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.goToWonView();
            return Unit.INSTANCE;
        }
    }

    private final class CloseViewAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.close();
            return Unit.INSTANCE;
        }
    }
}
