/*
 * Drives the missions screen. onViewReady loads the current mission, and its status selects which
 * screen the view shows; the start and collect buttons send the stored mission to the start and
 * collect actions. currentMission is the state shared by these paths, and it must be set before a
 * button click does anything but show an error. Every subscription goes into one
 * CompositeDisposable, which onViewDestroyed disposes. UI updates after an asynchronous result run
 * only while the view reports itself active.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.presenter;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.missions.core.actions.CollectMission;
import com.drabenex.preguntados.triviathon.missions.core.actions.FindMission;
import com.drabenex.preguntados.triviathon.missions.core.actions.StartMission;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.domain.exceptions.InvalidMissionException;
import com.drabenex.preguntados.triviathon.missions.presentation.MissionContract;
import com.drabenex.preguntados.triviathon.utils.rx.RxUtils;
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
public final class MissionPresenter implements MissionContract.Presenter {

    /**
     * Same string that notifyMissionCompleted posts as the event name, so listeners can compare
     * against this constant.
     */
    public static final String MISSION_COMPLETED_EVENT = "TRIVIATHON_MISSION_COMPLETED";

    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the find, start and collect subscriptions. Once onViewDestroyed disposes it, RxJava
     * disposes any subscription added later right away, so later loads never deliver.
     */
    private final CompositeDisposable composite;
    private final CollectMission collectMission;
    /**
     * Null until a find or start succeeds, and read by both button handlers. A find that completes
     * empty or fails leaves the previous value in place.
     */
    private Mission currentMission;
    private final EventBus eventBus;
    private final ExceptionLogger exceptionLogger;
    private final FindMission findMission;
    private final TriviathonAnalytics analytics;
    private final SoundPlayer soundPlayer;
    private final StartMission startMission;
    private final MissionContract.View view;

    public MissionPresenter(
            StartMission startMission,
            FindMission findMission,
            CollectMission collectMission,
            SoundPlayer soundPlayer,
            MissionContract.View view,
            TriviathonAnalytics analytics,
            ExceptionLogger exceptionLogger,
            EventBus eventBus) {
        Intrinsics.checkParameterIsNotNull(startMission, "startMission");
        Intrinsics.checkParameterIsNotNull(findMission, "findMission");
        Intrinsics.checkParameterIsNotNull(collectMission, "collectMission");
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        this.startMission = startMission;
        this.findMission = findMission;
        this.collectMission = collectMission;
        this.soundPlayer = soundPlayer;
        this.view = view;
        this.analytics = analytics;
        this.exceptionLogger = exceptionLogger;
        this.eventBus = eventBus;
        this.composite = new CompositeDisposable();
    }

    private final void collectMission(Mission mission) {
        // doOnSubscribe disables the collect button before the request runs, and doFinally enables
        // it again after success, error or disposal, so the button stays disabled while a collect
        // is in flight.
        this.composite.add(this.collectMission.execute(mission).compose(RxUtils.INSTANCE.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                MissionPresenter.this.view.disableCollectButton();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                MissionPresenter.this.view.enableCollectButton();
            }
        }).subscribe(new Action() {
            @Override
            public final void run() {
                MissionPresenter.this.onMissionCollected(mission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                MissionPresenter missionPresenter = MissionPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                missionPresenter.onUnknownError(error);
            }
        }));
    }

    /**
     * The payload carries the mission id as text; id 42 becomes "42" under "mission_id".
     */
    private final EventBusEvent buildPendingCollectEvent(Mission mission) {
        EventBusPayload payload = new EventBusPayload();
        payload.put("mission_id", String.valueOf(mission.getId()));
        return new EventBusEvent("TRIVIATHON_MISSION_PENDING_COLLECT", payload);
    }

    /**
     * Checks isActive at the moment of the call, so a result that arrives after the view went
     * inactive is dropped instead of drawn.
     */
    private final void runIfViewActive(Function0<Unit> action) {
        if (this.view.isActive()) {
            action.invoke();
        }
    }

    private final void loadCurrentMission() {
        // The Maybe ends in one of three ways: a mission goes to onMissionFound, an error goes to
        // onFindMissionError, and completion without a value goes to onNoMissionFound.
        this.composite.add(this.findMission.build().compose(RxUtils.INSTANCE.<Mission>applyMaybeSchedulers()).subscribe(new Consumer<Mission>() {
            @Override
            public final void accept(Mission it) {
                MissionPresenter missionPresenter = MissionPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                missionPresenter.onMissionFound(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                MissionPresenter missionPresenter = MissionPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                missionPresenter.onFindMissionError(error);
            }
        }, new Action() {
            @Override
            public final void run() {
                MissionPresenter.this.onNoMissionFound();
            }
        }));
    }

    private final void notifyMissionCompleted() {
        this.eventBus.notify(new EventBusEvent("TRIVIATHON_MISSION_COMPLETED", new EventBusPayload()));
    }

    private final void onNoMissionFound() {
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.showComingSoon();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Analytics is tracked even when the view is inactive. Only the sound, the return to coming
     * soon and the completion event depend on the view being active, and they run in that order.
     */
    private final void onMissionCollected(Mission mission) {
        this.analytics.trackCollectMission(mission.getId());
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.soundPlayer.playTradeOvation();
                MissionPresenter.this.showComingSoon();
                MissionPresenter.this.notifyMissionCompleted();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The error is logged in every case. On an active view the coming soon screen follows,
     * preceded by the unknown error view unless showErrorIfUnexpected treats the error as
     * expected.
     */
    private final void onFindMissionError(Throwable error) {
        this.exceptionLogger.log(error);
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.showErrorIfUnexpected(error);
                MissionPresenter.this.showComingSoon();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Stores the mission before the active check, so it is kept even when the view is inactive and
     * nothing is shown.
     */
    private final void onMissionFound(Mission mission) {
        this.currentMission = mission;
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.showMissionByStatus(mission);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Posts the pending collect event before the view shows the collect state.
     */
    private final void showPendingCollect(Mission mission) {
        this.eventBus.notify(buildPendingCollectEvent(mission));
        this.view.showPendingToCollect(mission);
    }

    /**
     * Shared by start and collect failures. The error is always logged, but it is shown only on an
     * active view.
     */
    private final void onUnknownError(Throwable error) {
        this.exceptionLogger.log(error);
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.view.showUnknownError();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Replaces currentMission with the mission that the start action returns, so a later collect
     * uses the started mission.
     */
    private final void onStartMissionSucceeded(Mission mission) {
        this.analytics.trackStartNewMission(mission.getId());
        this.currentMission = mission;
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.view.showInProgressMission(mission);
                return Unit.INSTANCE;
            }
        });
    }

    private final void showComingSoon() {
        this.view.showComingSoonMission();
    }

    // Invalid missions and failed requirements fall back silently to the coming soon screen
    private final void showErrorIfUnexpected(Throwable error) {
        if (!(error instanceof InvalidMissionException) && !(error instanceof IllegalArgumentException)) {
            this.view.showUnknownError();
        }
    }

    /**
     * Each known status picks one screen, and FINISHED shows coming soon just as an empty result
     * does. Any other status leaves the view as it is.
     */
    private final void showMissionByStatus(Mission mission) {
        switch (mission.getStatus()) {
            case IN_PROGRESS:
                this.view.showInProgressMission(mission);
                break;
            case PENDING_COLLECT:
                showPendingCollect(mission);
                break;
            case NEW:
                this.view.showNewMission(mission);
                break;
            case FINISHED:
                showComingSoon();
                break;
            default:
                break;
        }
    }

    private final void startMission(Mission mission) {
        // Sends only the mission id. The start button stays disabled from subscription until
        // success, error or disposal, and a failure is logged and shown as an unknown error.
        this.composite.add(this.startMission.build(mission.getId()).compose(RxUtils.INSTANCE.<Mission>applySingleSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                MissionPresenter.this.view.disableStartMissionButton();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                MissionPresenter.this.view.enableStartMissionButton();
            }
        }).subscribe(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                MissionPresenter missionPresenter = MissionPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(mission, "it");
                missionPresenter.onStartMissionSucceeded(mission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                MissionPresenter missionPresenter = MissionPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                missionPresenter.onUnknownError(error);
            }
        }));
    }

    /**
     * With no stored mission, the error view is shown directly, without the active check that
     * asynchronous results get.
     */
    @Override
    public void onCollectButtonClicked() {
        Mission mission = this.currentMission;
        if (mission != null) {
            collectMission(mission);
        } else {
            this.view.showUnknownError();
        }
    }

    @Override
    public void onMissionCountdownFinished() {
        // Reloads only while the view is active, so when a countdown ends the reloaded mission
        // decides the next screen.
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MissionPresenter.this.loadCurrentMission();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onStartButtonClicked() {
        // The click sound plays before the mission check, so it plays even when no mission is
        // stored.
        this.soundPlayer.playClickPlay();
        Mission mission = this.currentMission;
        if (mission != null) {
            startMission(mission);
        } else {
            this.view.showUnknownError();
        }
    }

    @Override
    public void onViewDestroyed() {
        // Stops every in-flight find, start and collect subscription from calling back into the
        // view.
        this.composite.dispose();
    }

    @Override
    public void onViewReady() {
        loadCurrentMission();
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
