/*
 * Drives the lost-mission screen. When the view is ready, it loads the mission unless saved state
 * says it was already dismissed, then sends a remote dismiss and shows the team name. The
 * dismissed flag is kept in memory and written to saved state by onInstanceState, so a recreated
 * screen skips the load. Loading is shown when the find call is subscribed and hidden after the
 * dismiss call ends; view work after async callbacks goes through doIfViewIsActive.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost.presenter;

import com.drabenex.preguntados.globalmission.v2.core.action.DismissMission;
import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.LostMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Status;
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.MissionDetail;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.MissionLostContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissionLostPresenter implements MissionLostContract.Presenter {

    /**
     * Package-private so DismissCompletedAction and HideLoadingAction can reach the view.
     */
    final MissionLostContract.View view;
    private final CompositeDisposable compositeDisposable;
    private final FindMission findMission;
    private final DismissMission dismissMission;
    private final GlobalMissionAnalyticsTracker analyticsTracker;
    private final ExceptionLogger exceptionLogger;
    /**
     * Null until the find call emits; onCloseButtonClicked sends analytics only when this is set.
     */
    private LostMission globalMission;
    /**
     * Read from saved state in onViewReady and set to true when the remote dismiss completes;
     * onInstanceState persists only a true value.
     */
    private boolean missionDismissed;

    public MissionLostPresenter(MissionLostContract.View view,
                                FindMission findMission,
                                DismissMission dismissMission,
                                GlobalMissionAnalyticsTracker analyticsTracker,
                                ExceptionLogger exceptionLogger) {
        this.view = view;
        this.findMission = findMission;
        this.dismissMission = dismissMission;
        this.analyticsTracker = analyticsTracker;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();
    }

    private void onMissionLoaded(final LostMission mission) {
        this.globalMission = mission;
        // The dismiss starts before the view check, so it runs and can set the flag even when the
        // view is no longer active.
        dismissMissionRemotely(mission);
        doIfViewIsActive(new ShowTeamAction(mission));
    }

    private void logErrorAndClose(Throwable throwable) {
        exceptionLogger.log(throwable);
        view.close();
    }

    @Override
    public void onCloseButtonClicked() {
        LostMission mission = globalMission;
        if (mission != null) {
            // Passes 0 and Status.LOST as fixed arguments; nothing is tracked when no mission was
            // loaded, for example when the user closes while loading.
            analyticsTracker.trackCloseEnd(mission.getId(), 0, Status.LOST, mission.getUserProgress());
        }
        view.close();
    }

    @Override
    public void onInstanceState(MissionLostContract.InstanceState instanceState) {
        // A false flag writes nothing, and the reader treats a missing key as not dismissed, so
        // the two cases save the same way.
        if (missionDismissed) {
            instanceState.saveMissionDismissed();
        }
    }

    @Override
    public void onViewReady(MissionLostContract.InstanceState instanceState) {
        // On first creation the bundle is null, so this reads false and the mission loads; after a
        // recreation where the dismiss had completed, it reads true and nothing is loaded or
        // shown.
        missionDismissed = instanceState.isMissionDismissed();
        if (!missionDismissed) {
            compositeDisposable.add(
                    findMission.execute()
                            .compose(RXUtils.applyMaybeSchedulers())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                // Shows loading as soon as the find call is subscribed, before any
                                // result arrives.
                                @Override
                                public final void accept(Disposable disposable) {
                                    view.showLoading();
                                }
                            })
                            .cast(LostMission.class)
                            .subscribe(new Consumer<LostMission>() {
                                // The cast above turns any emitted mission that is not a
                                // LostMission into a ClassCastException, which goes to the error
                                // consumer and closes the screen.
                                @Override
                                public final void accept(LostMission it) {
                                    onMissionLoaded(it);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    // A failed lookup is logged and the screen closes.
                                    logErrorAndClose(it);
                                }
                            }, new Action() {
                                @Override
                                public final void run() {
                                    // No mission found: nothing to show, so the screen closes.
                                    view.close();
                                }
                            })
            );
        }
    }

    private void dismissMissionRemotely(Mission mission) {
        // On success the flag is set; on failure the error is only logged, the flag stays false,
        // and a recreated screen would load and dismiss again.
        dismissMission.execute(mission)
                .compose(RXUtils.applyCompletableSchedulers())
                .doFinally(new DismissCompletedAction(this))
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        missionDismissed = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        logError(it);
                    }
                });
    }

    private void logError(Throwable throwable) {
        exceptionLogger.log(throwable);
    }

    /**
     * Runs the action only while view.isActive() is true, so callbacks that arrive after the
     * screen is gone do no view work.
     */
    void doIfViewIsActive(Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    /**
     * Kotlin no-argument function that builds a MissionDetail from the loaded mission and passes
     * it to the view, so the team-to-name mapping happens when the team is shown.
     */
    private final class ShowTeamAction extends Lambda implements Function0 {
        final LostMission mission;

        @Override
        public Object invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            view.showTeamWithName(new MissionDetail(mission));
        }

        ShowTeamAction(LostMission lostMission) {
            super(0);
            this.mission = lostMission;
        }
    }

}
