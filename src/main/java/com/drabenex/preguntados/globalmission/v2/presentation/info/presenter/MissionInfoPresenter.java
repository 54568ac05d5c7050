/*
 * Presenter for the mission info screen. onViewReady looks up the current mission with loading
 * shown, and onJoinButtonClicked joins it and shows the assigned team. Both subscriptions go into
 * one CompositeDisposable that onViewDestroy clears. Each result or error callback acts on the
 * view only through doIfViewIsActive. The mission found is kept in globalMission so that closing
 * can report its id to analytics.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.presenter;

import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.action.JoinMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker;
import com.drabenex.preguntados.globalmission.v2.presentation.info.MissionInfoContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MissionInfoPresenter implements MissionInfoContract.Presenter {
    private final GlobalMissionAnalyticsTracker analyticsTracker;
    /**
     * Set only by showWelcome while the view is active. It stays null otherwise, and then closing
     * sends no analytics event.
     */
    private Mission globalMission;
    private final JoinMission joinMission;
    private final ExceptionLogger exceptionLogger;
    /**
     * Holds both subscriptions. It is cleared rather than disposed, so it accepts new
     * subscriptions afterwards.
     */
    private final CompositeDisposable compositeDisposable;
    private final FindMission findMission;
    final MissionInfoContract.View view;

    public MissionInfoPresenter(MissionInfoContract.View view, FindMission findMission, JoinMission joinMission, GlobalMissionAnalyticsTracker globalMissionAnalyticsTracker, ExceptionLogger exceptionLogger) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(findMission, "findMission");
        Intrinsics.checkParameterIsNotNull(joinMission, "joinMission");
        Intrinsics.checkParameterIsNotNull(globalMissionAnalyticsTracker, "analyticsTracker");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        this.view = view;
        this.findMission = findMission;
        this.joinMission = joinMission;
        this.analyticsTracker = globalMissionAnalyticsTracker;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewReady() {
        // Loading is shown on subscription. doFinally hides it whether the Maybe emits, errors,
        // completes empty or is disposed.
        this.compositeDisposable.add(this.findMission.execute().compose(RXUtils.applyMaybeSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                view.showLoading();
            }
        }).doFinally(new HideLoadingOnComplete(this)).subscribe(new Consumer<Mission>() {
            @Override
            public void accept(Mission mission) {
                showWelcome(mission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failure is logged, then the screen closes if still active.
                handleError(throwable);
            }
        }, new Action() {
            @Override
            public void run() {
                // An empty Maybe means there is no mission to show, so the screen closes.
                closeView();
            }
        }));
    }

    @Override
    public void onJoinButtonClicked() {
        // No loading indicator is shown for the join. Each click starts its own subscription, so
        // repeated clicks can join more than once.
        this.compositeDisposable.add(this.joinMission.execute().compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<InProgressMission>() {
            @Override
            public void accept(InProgressMission inProgressMission) {
                showStartedMission(inProgressMission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Join failure is logged and closes the screen rather than showing an error.
                handleJoinError(throwable);
            }
        }));
    }

    @Override
    public void onViewDestroy() {
        // Disposes any pending lookup or join. A disposed lookup still runs doFinally, whose hide
        // is skipped once the view is inactive.
        this.compositeDisposable.clear();
    }

    @Override
    public void onCloseButtonClicked() {
        // Reads the field once so the null check and the id lookup see the same mission.
        Mission mission = this.globalMission;
        if (mission != null) {
            this.analyticsTracker.trackCloseWelcome(mission.getId());
        }
        this.view.close();
    }

    private final void showStartedMission(final InProgressMission inProgressMission) {
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The start is tracked with the mission id and team before the team is shown.
                analyticsTracker.trackStartMission(inProgressMission.getId(), inProgressMission.getTeam());
                view.showTeam(inProgressMission.getTeam());
                return Unit.INSTANCE;
            }
        });
    }

    private final void handleJoinError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.close();
                return Unit.INSTANCE;
            }
        });
    }

    private final void showWelcome(final Mission mission) {
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The mission is stored only if the view is active. A result that arrives after
                // the view went inactive is dropped entirely.
                globalMission = mission;
                analyticsTracker.trackShowWelcome(mission.getId());
                return Unit.INSTANCE;
            }
        });
    }

    private final void handleError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.close();
                return Unit.INSTANCE;
            }
        });
    }

    private final void closeView() {
        doIfViewIsActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.close();
                return Unit.INSTANCE;
            }
        });
    }

    final void doIfViewIsActive(Function0<Unit> function0) {
        // The action is dropped, not queued, when the view is inactive; this is the single gate
        // for every asynchronous view update here.
        if (this.view.isActive()) {
            function0.invoke();
        }
    }
}
