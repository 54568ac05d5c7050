/*
 * Drives the mission screen. onViewReady fetches the current mission, shows it by status and keeps
 * it in currentMission, so that the start and collect buttons act on it. Each request runs on
 * RXUtils schedulers and goes into composite, which onViewDestroyed clears to drop pending
 * callbacks. View updates from async results pass through runIfActive, so results that arrive
 * after the screen is gone only touch analytics, logging and presenter state. Errors are always
 * logged, and a generic message appears for all but malformed-mission errors.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation.presenter;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.singlemode.missions.v3.core.actions.CollectMission;
import com.drabenex.preguntados.singlemode.missions.v3.core.actions.FindMission;
import com.drabenex.preguntados.singlemode.missions.v3.core.actions.StartMission;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.exceptions.InvalidMissionException;
import com.drabenex.preguntados.singlemode.missions.v3.presentation.MissionContract;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public final class MissionPresenter implements MissionContract.Presenter {
    private final CompositeDisposable composite;
    private final CollectMission collectMission;
    /**
     * The last mission loaded or started; it stays null until one arrives, and a start or collect
     * click while it is null shows the generic error. A collect does not change it.
     */
    private Mission currentMission;
    private final EventBus eventBus;
    private final ExceptionLogger exceptionLogger;
    private final FindMission findMission;
    private final SoundPlayer soundPlayer;
    private final StartMission startMission;
    private final SingleModeAnalyticsTracker singleModeAnalytics;
    private final MissionContract.View view;

    public MissionPresenter(StartMission startMission, FindMission findMission, CollectMission collectMission, SoundPlayer soundPlayer, MissionContract.View view, SingleModeAnalyticsTracker singleModeAnalytics, ExceptionLogger exceptionLogger, EventBus eventBus) {
        this.startMission = startMission;
        this.findMission = findMission;
        this.collectMission = collectMission;
        this.soundPlayer = soundPlayer;
        this.view = view;
        this.singleModeAnalytics = singleModeAnalytics;
        this.exceptionLogger = exceptionLogger;
        this.eventBus = eventBus;
        this.composite = new CompositeDisposable();
    }

    private final void hideMissionView() {
        this.view.hideMission();
    }

    /**
     * Disables the collect button on subscribe and, if the view is still active, re-enables it
     * when the call ends by success or by error, so the button stays off for the whole request.
     */
    private final void executeCollect(Mission mission) {
        Disposable disposable = collectMission.execute(mission).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(subscription -> view.disableCollectButton()).doFinally(() -> runIfActive(() -> {
            view.enableCollectButton();
            return Unit.INSTANCE;
        })).subscribe(() -> onCollectSuccess(mission), error -> handleUnknownError(error));
        composite.add(disposable);
    }

    /**
     * Posted on the bus when a mission is waiting to be collected; the id goes in as a decimal
     * string under mission_id, e.g. id 42 becomes "42".
     */
    private final EventBusEvent createPendingCollectEvent(Mission mission) {
        EventBusPayload payload = new EventBusPayload();
        payload.put("mission_id", String.valueOf(mission.getId()));
        return new EventBusEvent("TRIVIATHON_MISSION_PENDING_COLLECT", payload);
    }

    /**
     * Guard for view work: the action runs only while view.isActive() is true, and is otherwise
     * dropped, not deferred.
     */
    private final void runIfActive(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    /**
     * Maybe outcomes: a found mission is shown by its status, an error is logged and hides the
     * mission, and an empty completion hides the mission view.
     */
    private final void loadMission() {
        Disposable disposable = findMission.build().compose(RXUtils.applyMaybeSchedulers()).subscribe(mission -> onMissionFound(mission),
                error -> handleLoadError(error), () -> hideMissionIfActive());
        composite.add(disposable);
    }

    private final void hideMissionIfActive() {
        runIfActive(() -> {
            hideMissionView();
            return Unit.INSTANCE;
        });
    }

    /**
     * Analytics is tracked even when the view is inactive; the sound and the hide need an active
     * view.
     */
    private final void onCollectSuccess(Mission mission) {
        singleModeAnalytics.trackCollectMission(mission.getId());
        runIfActive(() -> {
            soundPlayer.playTradeOvation();
            hideMissionView();
            return Unit.INSTANCE;
        });
    }

    /**
     * The mission view is hidden after any load failure; the error message only appears for
     * unexpected errors.
     */
    private final void handleLoadError(Throwable throwable) {
        exceptionLogger.log(throwable);
        runIfActive(() -> {
            showErrorIfUnexpected(throwable);
            hideMissionView();
            return Unit.INSTANCE;
        });
    }

    /**
     * currentMission is updated before the active check, so the state stays current even when the
     * display step is skipped.
     */
    private final void onMissionFound(Mission mission) {
        currentMission = mission;
        runIfActive(() -> {
            showMissionByStatus(mission);
            return Unit.INSTANCE;
        });
    }

    /**
     * The bus event goes out before the view switches to its collect state.
     */
    private final void notifyPendingToCollect(Mission mission) {
        eventBus.notify(createPendingCollectEvent(mission));
        view.showPendingToCollect(mission);
    }

    private final void handleUnknownError(Throwable throwable) {
        exceptionLogger.log(throwable);
        runIfActive(() -> {
            view.showUnknownError();
            return Unit.INSTANCE;
        });
    }

    /**
     * Replaces currentMission with the mission returned by start, which is then shown as in
     * progress.
     */
    private final void onNewMissionStarted(Mission mission) {
        singleModeAnalytics.trackStartNewMission(mission.getId());
        currentMission = mission;
        runIfActive(() -> {
            view.showInProgressMission(mission);
            return Unit.INSTANCE;
        });
    }

    /**
     * InvalidMissionException and IllegalArgumentException, as raised by
     * MissionResponse.parseStatus for a 0-second IN_PROGRESS mission or an unknown status name,
     * are passed over silently; any other throwable shows the generic error.
     */
    private final void showErrorIfUnexpected(Throwable throwable) {
        if (!(throwable instanceof InvalidMissionException)) {
            if (!(throwable instanceof IllegalArgumentException)) {

                view.showUnknownError();
            }
        }
    }

    /**
     * FINISHED hides the view, and PENDING_COLLECT also notifies the event bus; a status with no
     * case here leaves the view unchanged.
     */
    private final void showMissionByStatus(Mission mission) {
        switch (mission.getStatus()) {
            case  IN_PROGRESS:
                view.showInProgressMission(mission);
                return;
            case  PENDING_COLLECT:
                notifyPendingToCollect(mission);
                return;
            case  NEW:
                view.showNewMission(mission);
                return;
            case  FINISHED:
                hideMissionView();
                return;
        }
    }

    /**
     * Same button pattern as executeCollect, applied to the start button; failures show the
     * generic error and do not hide the mission.
     */
    private final void startMissionRequest(Mission mission) {
        Disposable disposable = startMission.build(mission.getId()).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(subscription -> view.disableStartMissionButton())
                .doFinally(() -> runIfActive(() -> {
                    view.enableStartMissionButton();
                    return Unit.INSTANCE;
                })).subscribe(startedMission -> onNewMissionStarted(startedMission),
                        error -> handleUnknownError(error));
        composite.add(disposable);
    }

    @Override
    public void onCollectButtonClicked() {
        Mission mission = currentMission;
        if (mission != null) {
            executeCollect(mission);
        } else {
            view.showUnknownError();
        }
    }

    /**
     * Reloads to fetch the mission's state once its timer ends; nothing happens while the view is
     * inactive.
     */
    @Override
    public void onMissionCountdownFinished() {
        runIfActive(() -> {
            loadMission();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onStartButtonClicked() {
        // The sound plays before the null check, so it is heard even when no mission is loaded.
        soundPlayer.playNew();
        Mission mission = currentMission;
        if (mission != null) {

            startMissionRequest(mission);
        } else {
            view.showUnknownError();
        }
    }

    /**
     * clear disposes every pending request but leaves composite usable, so a later onViewReady can
     * add new ones.
     */
    @Override
    public void onViewDestroyed() {
        composite.clear();
    }

    /**
     * Start and collect clicks only act after this load has filled currentMission.
     */
    @Override
    public void onViewReady() {
        loadMission();
    }
}
