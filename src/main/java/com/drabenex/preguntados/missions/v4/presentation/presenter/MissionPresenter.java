/*
 * FindMission yields at most one mission as an RxJava Maybe. onViewCreated subscribes to it, and
 * the three outcomes (a mission, an error, or empty) lead to a status screen, a logged error with
 * the error view, or closing. Each view call is wrapped in a small function object so
 * runIfViewActive can skip it once the view reports inactive. onDestroy disposes the
 * subscriptions, which stops results from reaching the view after that.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.core.action.FindMission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.service.MissionEvents;
import com.drabenex.preguntados.missions.v4.presentation.MissionContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the current mission when the view is created and routes it to the screen for its status.
 * Every view call except showing and hiding loading goes through runIfViewActive.
 */
public final class MissionPresenter implements MissionContract.Presenter {
    /**
     * Each onViewCreated call adds one more load here; MissionsActivity calls it from both
     * onCreate and onNewIntent.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Package-visible so HideLoadingAction can reach the view directly, without the active check.
     */
    final MissionContract.View view;
    private final FindMission findMission;
    private final ExceptionLogger exceptionLogger;
    private final MissionEvents missionEvents;

    public MissionPresenter(MissionContract.View view, FindMission findMission, ExceptionLogger exceptionLogger,
                            MissionEvents missionEvents) {
        this.view = view;
        this.findMission = findMission;
        this.exceptionLogger = exceptionLogger;
        this.missionEvents = missionEvents;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * isActive is checked when the action runs, not when it was built, so a result that arrives
     * after the view began closing is dropped. For MissionsActivity, inactive means finishing.
     */
    final void runIfViewActive(Function1<? super MissionContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    /**
     * The throwable is logged even when the view is inactive and the error view is skipped.
     */
    private final void handleError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
        showUnknownError();
    }

    private final void onMissionLoaded(Mission mission) {
        onMissionEntered(mission);
    }

    /**
     * The entered-screen event is saved before any view check, so it is recorded even when nothing
     * ends up shown.
     */
    private final void onMissionEntered(Mission mission) {
        this.missionEvents.saveUserEnteredInMissionScreen();
        showMissionByStatus(mission);
    }

    private final void closeView() {
        runIfViewActive(CloseMissionAction.INSTANCE);
    }

    /**
     * Checks run in the order new, in progress, lost, won, so a mission that reports more than one
     * status gets the first match. A mission matching none closes the view.
     */
    private final void showMissionByStatus(Mission mission) {
        if (mission.isNew()) {
            runIfViewActive(new NewMissionViewAction(mission));
        } else if (mission.isInProgress()) {
            runIfViewActive(new InProgressMissionViewAction(mission));
        } else if (mission.isLost()) {
            runIfViewActive(new LostMissionViewAction(mission));
        } else if (mission.isWon()) {
            runIfViewActive(new WonMissionViewAction(mission));
        } else {
            runIfViewActive(CloseUnknownStateAction.INSTANCE);
        }
    }

    private final void showUnknownError() {
        runIfViewActive(UnknownErrorAction.INSTANCE);
    }

    @Override
    public void onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later, so an onViewCreated
        // after this cancels its new load straight away.
        if (!this.subscriptions.isDisposed()) {
            this.subscriptions.dispose();
        }
    }

    @Override
    public void onViewCreated() {
        // The Disposable callback shows loading and the finally step hides it without the active
        // check. The result, the error and the empty case all go through runIfViewActive.
        this.subscriptions.add(this.findMission.execute().compose(RXUtils.applyMaybeSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                view.showLoading();
            }
        }).doFinally(new HideLoadingAction(this)).subscribe(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                MissionPresenter presenter = MissionPresenter.this;
                presenter.onMissionLoaded(mission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                MissionPresenter presenter = MissionPresenter.this;
                presenter.handleError(throwable);
            }
        }, new Action() {
            @Override
            public final void run() {
                // No mission was found
                closeView();
            }
        }));
    }
}
