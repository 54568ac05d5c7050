/*
 * Drives the mission screen. onViewReady loads the current mission and shows it according to its
 * status, and button clicks start or collect it through the core actions, each run as an RxJava
 * stream held in one CompositeDisposable. The last mission found or started is kept in
 * currentMission, which both buttons need; clicking either before any mission has loaded shows the
 * unknown error instead. Results that arrive asynchronously reach the view only through
 * runIfActive, and onViewDestroyed disposes every pending stream.
 */
package com.drabenex.preguntados.singlemode.missions.v2.presentation.presenter;

import com.drabenex.preguntados.singlemode.missions.v2.core.actions.CollectMission;
import com.drabenex.preguntados.singlemode.missions.v2.core.actions.FindMission;
import com.drabenex.preguntados.singlemode.missions.v2.core.actions.StartMission;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.exceptions.InvalidMissionException;
import com.drabenex.preguntados.singlemode.missions.v2.presentation.MissionContract;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class MissionPresenter implements MissionContract.Presenter {

    private final StartMission startMission;
    private final FindMission findMission;
    private final CollectMission collectMission;
    private final SoundPlayer soundPlayer;
    private final MissionContract.View view;
    private final SingleModeAnalyticsTracker singleModeAnalytics;
    private final ExceptionLogger exceptionLogger;
    /**
     * Collects the subscriptions of every load, start and collect request so that onViewDestroyed
     * can dispose them together.
     */
    private final CompositeDisposable composite;
    /**
     * Null until a mission is found or started. It is set even when the view is inactive, so later
     * clicks still use the latest mission.
     */
    private Mission currentMission;

    public MissionPresenter(StartMission startMission, FindMission findMission, CollectMission collectMission,
                            SoundPlayer soundPlayer, MissionContract.View view,
                            SingleModeAnalyticsTracker singleModeAnalytics, ExceptionLogger exceptionLogger) {
        this.startMission = startMission;
        this.findMission = findMission;
        this.collectMission = collectMission;
        this.soundPlayer = soundPlayer;
        this.view = view;
        this.singleModeAnalytics = singleModeAnalytics;
        this.exceptionLogger = exceptionLogger;
        composite = new CompositeDisposable();
    }

    private void hideMission() {
        view.hideMission();
    }

    /**
     * Reached only when a collect succeeds. A failed collect goes through showError instead, which
     * leaves the mission on screen for another attempt.
     */
    private void onMissionCollected(int missionId) {
        singleModeAnalytics.trackCollectMission(missionId);
        runIfActive(new CollectedMissionAction());
    }

    private void collect(Mission mission) {
        // The button stays disabled for the whole request; doFinally re-enables it on success,
        // error or disposal, while the view is active.
        composite.add(collectMission.execute(mission)
                .compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe(disposable -> view.disableCollectButton())
                .doFinally(() -> runIfActive(view::enableCollectButton))
                .subscribe(() -> onMissionCollected(mission.getId()),
                        (error) -> showError(error)));
    }

    /**
     * Used for load failures: it logs the error, shows it only if it is unexpected, and hides the
     * mission in every case.
     */
    private void handleError(Throwable error) {
        exceptionLogger.log(error);
        runIfActive(new ErrorAction(error));
    }

    /**
     * Gates every view update that follows an asynchronous result. When the view is inactive the
     * action is dropped, not queued.
     */
    private void runIfActive(Action action) {
        if (view.isActive()) {
            action.perform();
        }
    }

    /**
     * findMission emits a Maybe: a value shows that mission, an error goes through handleError,
     * and completing empty hides the mission area.
     */
    private void loadMission() {
        composite.add(findMission.build()
                .compose(RXUtils.applyMaybeSchedulers())
                .subscribe((value) -> showMission(value),
                        (throwable) -> handleError(throwable),
                        () -> hideMissionSafely()));
    }

    private void showMission(Mission mission) {
        currentMission = mission;
        runIfActive(new ShowMissionAction(mission));
    }

    private void showError(Throwable error) {
        exceptionLogger.log(error);
        runIfActive(new UnknownErrorAction());
    }

    private void hideMissionSafely() {
        runIfActive(this::hideMission);
    }

    private void onMissionStarted(Mission mission) {
        singleModeAnalytics.trackStartNewMission(mission.getId());
        this.currentMission = mission;
        runIfActive(new ShowInProgressAction(mission));
    }

    // Invalid mission data is not reported to the user
    private void showUnexpectedError(Throwable error) {
        // For example, an InvalidMissionException only leads to the mission being hidden, while
        // any other Throwable type also shows the unknown error.
        if (!(error instanceof InvalidMissionException) && !(error instanceof IllegalArgumentException)) {
            view.showUnknownError();
        }
    }

    private void showMissionByStatus(Mission mission) {
        // Each of the four statuses maps to one view state, and FINISHED hides the mission instead
        // of showing it.
        switch (mission.getStatus()) {
        case IN_PROGRESS:
            view.showInProgressMission(mission);
            break;
        case NEW:
            view.showNewMission(mission);
            break;
        case PENDING_COLLECT:
            view.showPendingToCollect(mission);
            break;
        case FINISHED:
            hideMission();
            break;
        }
    }

    private void startMission(Mission mission) {
        composite.add(startMission.build(mission.getId())
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe((Disposable disposable) -> view.disableStartMissionButton())
                .doFinally(() -> runIfActive(view::enableStartMissionButton))
                .subscribe((value) -> onMissionStarted(value),
                        (throwable) -> showError(throwable)));
    }

    @Override
    public void onCollectButtonClicked() {
        // Collecting needs a mission to be loaded first; without one, the click only shows the
        // unknown error.
        if (currentMission != null) {
            collect(currentMission);
        } else {
            view.showUnknownError();
        }
    }

    @Override
    public void onMissionCountdownFinished() {
        // Reloads from the service instead of changing the local mission, so the view shows
        // whatever status the server now reports.
        runIfActive(new ReloadMissionAction());
    }

    @Override
    public void onStartButtonClicked() {
        // The sound plays on every click, even when no mission is loaded and only the error is
        // shown.
        soundPlayer.playNew();

        if (currentMission != null) {
            startMission(currentMission);
        } else {
            view.showUnknownError();
        }
    }

    @Override
    public void onViewDestroyed() {
        // clear() disposes every pending request but keeps the composite usable, so a later
        // onViewReady can subscribe again.
        composite.clear();
    }

    @Override
    public void onViewReady() {
        loadMission();
    }

    /**
     * Deferred view work. Each implementation is passed to runIfActive, so it runs only while the
     * view is active.
     */
    interface Action {

        void perform();
    }

    private class ShowMissionAction implements Action {

        private final Mission mission;

        ShowMissionAction(Mission mission) {
            this.mission = mission;
        }

        @Override
        public void perform() {
            showMissionByStatus(mission);
        }
    }

    private class ErrorAction implements Action {

        private final Throwable error;

        ErrorAction(Throwable error) {
            this.error = error;
        }

        @Override
        public void perform() {
            showUnexpectedError(error);
            hideMission();
        }
    }

    private class UnknownErrorAction implements Action {

        @Override
        public void perform() {
            view.showUnknownError();
        }
    }

    private class CollectedMissionAction implements Action {

        @Override
        public void perform() {
            soundPlayer.playTradeOvation();
            hideMission();
        }
    }

    private class ReloadMissionAction implements Action {

        @Override
        public void perform() {
            loadMission();
        }
    }

    private class ShowInProgressAction implements Action {

        private final Mission mission;

        ShowInProgressAction(Mission mission) {
            this.mission = mission;
        }

        @Override
        public void perform() {
            view.showInProgressMission(mission);
        }
    }
}
