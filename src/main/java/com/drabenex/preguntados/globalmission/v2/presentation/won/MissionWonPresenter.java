/*
 * Drives the won-mission screen through two requests. onViewReady loads the mission, casts it to
 * WonMission, stores it and shows its details; a load error or an empty result closes the view.
 * Pressing collect runs the collect action. On success it sends a close-end analytics event built
 * from the stored mission and closes the view; on failure it logs the error and shows an
 * unknown-error message. Both requests show loading on subscribe and hide it in doFinally, and
 * every later view call passes through doIfViewIsActive.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won;

import com.drabenex.preguntados.globalmission.v2.core.action.CollectMission;
import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.WonMission;
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MissionWonPresenter implements MissionWonContract.Presenter {

    final MissionWonContract.View view;
    private final FindMission findMissionAction;
    private final CollectMission collectMissionAction;
    private final GlobalMissionAnalyticsTracker analyticsTracker;
    private final ExceptionLogger exceptionLogger;
    /**
     * Set only by a successful load. It stays null if collect finishes before the load or if the
     * load failed, and closeAfterTracking then skips the analytics event.
     */
    private WonMission globalMission;

    public MissionWonPresenter(MissionWonContract.View view,
                               FindMission findMissionAction,
                               CollectMission collectMissionAction,
                               GlobalMissionAnalyticsTracker analyticsTracker,
                               ExceptionLogger exceptionLogger) {
        this.view = view;
        this.findMissionAction = findMissionAction;
        this.collectMissionAction = collectMissionAction;
        this.analyticsTracker = analyticsTracker;
        this.exceptionLogger = exceptionLogger;
    }

    private void showMission(WonMission mission) {
        // Stored before the view check, so collecting still has the mission for analytics even
        // when the view is no longer active.
        globalMission = mission;
        doIfViewIsActive(new ShowMissionAction(mission));
    }

    /**
     * Package-private so the HideLoading actions in this package can route their hide call through
     * the same active check.
     */
    void doIfViewIsActive(Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    /**
     * Load failures, including a ClassCastException from cast when the loaded mission is not a
     * WonMission, are logged and close the screen, since there is nothing to show.
     */
    private void handleLoadError(Throwable it) {
        exceptionLogger.log(it);
        doIfViewIsActive(new CloseOnErrorAction());
    }

    /**
     * Runs as the Maybe's onComplete, which fires only when findMission completes without a
     * mission.
     */
    private void closeOnLoadError() {
        doIfViewIsActive(new CloseOnLoadErrorAction());
    }

    @Override
    public void onCollectButtonPressed() {
        collectMission();
    }

    @Override
    public void onViewReady() {
        // showLoading runs at subscription without the isActive check; the matching hide goes
        // through HideLoadingOnViewReadyAction.
        findMissionAction
                .execute().compose(RXUtils.applyMaybeSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable it) {
                        view.showLoading();
                    }
                })
                .doFinally(new HideLoadingOnViewReadyAction(this))
                .cast(WonMission.class)
                .subscribe(new Consumer<WonMission>() {
                    @Override
                    public final void accept(WonMission it) {
                        MissionWonPresenter.this.showMission(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        MissionWonPresenter.this.handleLoadError(it);
                    }
                }, new Action() {
                    @Override
                    public final void run() {
                        MissionWonPresenter.this.closeOnLoadError();
                    }
                });
    }

    /**
     * On this Completable, onComplete means the collect succeeded, and that is the only path in
     * this method that closes the screen; errors leave it open.
     */
    private void collectMission() {
        collectMissionAction
                .execute()
                .compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable it) {
                        view.showLoading();
                    }
                })
                .doFinally(new HideLoadingAction(this))
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        MissionWonPresenter.this.closeAfterTracking();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        MissionWonPresenter.this.handleError(it);
                    }
                });
    }

    /**
     * Reads the field once into a local, so the null check and the four getters use the same
     * value. Tracking runs before the close, whether or not the view is still active.
     */
    private void closeAfterTracking() {
        WonMission mission = globalMission;
        if (mission != null) {
            analyticsTracker.trackCloseEnd(mission.getId(), mission.getRewardQuantity(), mission.getStatus(), mission.getUserProgress());
        }
        doIfViewIsActive(new CloseAfterTrackingAction());
    }

    /**
     * Unlike load errors, a collect error keeps the screen open and shows a generic message.
     */
    private void handleError(Throwable it) {
        exceptionLogger.log(it);
        doIfViewIsActive(new ShowUnknownErrorAction());
    }

    /**
     * Captures the mission at creation, so the detail shown is the one that was loaded, wrapped in
     * MissionDetail for the view.
     */
    private final class ShowMissionAction implements Function0<Unit> {
        private final WonMission mission;

        ShowMissionAction(WonMission mission) {
            this.mission = mission;
        }

        @Override
        public Unit invoke() {
            view.show(new MissionWonContract.MissionDetail(mission));
            return Unit.INSTANCE;
        }
    }

    /**
     * The three close actions share the same body and differ only in which path creates them: a
     * load error, an empty load, or a successful collect.
     */
    private final class CloseOnErrorAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.close();
            return Unit.INSTANCE;
        }
    }

    private final class CloseOnLoadErrorAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.close();
            return Unit.INSTANCE;
        }
    }

    private final class CloseAfterTrackingAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.close();
            return Unit.INSTANCE;
        }
    }

    private final class ShowUnknownErrorAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            view.showUnknownError();
            return Unit.INSTANCE;
        }
    }
}
