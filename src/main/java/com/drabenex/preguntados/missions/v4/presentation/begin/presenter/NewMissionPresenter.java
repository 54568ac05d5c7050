/*
 * Drives the new-mission screen. A close press closes the view. A start press records the start
 * with the tracker, runs the start-mission operation and shows its progress on the view. Loading
 * is shown when the operation is subscribed and hidden when it ends. On success the view is told
 * to start the mission; on failure the error is logged and shown as an unknown error. Except for
 * showing loading, each view call is wrapped in a small Function0 object and routed through
 * runIfActive, so it is skipped while the view reports itself inactive.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin.presenter;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.missions.v4.core.action.StartMission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker;
import com.drabenex.preguntados.missions.v4.presentation.begin.NewMissionContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class NewMissionPresenter implements NewMissionContract.Presenter {

    /**
     * Package-visible rather than private, so CompletionAction and HideLoadingAction can reach the
     * view through the presenter.
     */
    final NewMissionContract.View view;
    private final Mission mission;
    private final StartMission startMission;
    private final ExceptionLogger exceptionLogger;
    private final MissionsTracker missionsTracker;

    public NewMissionPresenter(NewMissionContract.View view,
                               Mission mission,
                               StartMission startMission,
                               ExceptionLogger exceptionLogger,
                               MissionsTracker missionsTracker
    ) {
        // Every argument must be non-null here. Callers that want defaults go through the masked
        // constructor, which swaps the defaults in before reaching this check.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(mission, "mission");
        Intrinsics.checkNotNullParameter(startMission, "startMission");
        Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");
        Intrinsics.checkNotNullParameter(missionsTracker, "missionsTracker");
        this.view = view;
        this.mission = mission;
        this.startMission = startMission;
        this.exceptionLogger = exceptionLogger;
        this.missionsTracker = missionsTracker;
    }

    /**
     * The form the fragment calls: the start action, logger and tracker take their defaults.
     */
    public NewMissionPresenter(NewMissionContract.View view, Mission mission) {
        // 0x1C sets bits 4, 8 and 0x10 (4 + 8 + 16 = 28). So the start action, logger and tracker,
        // passed here as null, are all replaced by their provided defaults.
        this(view, mission, null, null, null, 0x1C, null);
    }

    /**
     * Each set bit in defaultMask replaces the matching argument with a provided default. For
     * example, a mask of 8 alone keeps the given start action and tracker but uses
     * ExceptionLoggerFactory's logger. Bits 1 and 2 are never read, so view and mission must
     * always be passed, and marker is ignored.
     */
    public NewMissionPresenter(NewMissionContract.View view, Mission mission, StartMission startMission, ExceptionLogger exceptionLogger, MissionsTracker missionsTracker, int defaultMask, DefaultConstructorMarker marker) {
        this(view, mission,
                    (defaultMask & 4) != 0 ? MissionActions.INSTANCE.provideStartMission() : startMission,
                    (defaultMask & 8) != 0 ? ExceptionLoggerFactory.provide() : exceptionLogger,
                    (defaultMask & 0x10) != 0 ? MissionActions.provideMissionsTracker() : missionsTracker);
    }

    /**
     * Calls the action only while isActive() is true. A result that arrives after the view went
     * inactive is dropped rather than applied to it.
     */
    final void runIfActive(Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    private final void handleError(Throwable throwable) {
        // The error is logged even when the view is inactive; only showing the error is gated.
        exceptionLogger.log(throwable);
        final class ShowUnknownErrorAction extends Lambda implements Function0 {
            ShowUnknownErrorAction() {
                super(0);
            }

            public final void showUnknownError() {
                NewMissionPresenter.this.view.showUnknownError();
            }

            @Override
            public Object invoke() {
                this.showUnknownError();
                return Unit.INSTANCE;
            }
        }

        runIfActive(new ShowUnknownErrorAction());
    }

    /**
     * Called on successful completion. The view starts the mission only if it is still active at
     * that moment.
     */
    private final void onMissionStarted() {
        final class StartMissionAction extends Lambda implements Function0 {
            StartMissionAction() {
                super(0);
            }

            public final void startMission() {
                NewMissionPresenter.this.view.startMission();
            }

            @Override
            public Object invoke() {
                this.startMission();
                return Unit.INSTANCE;
            }
        }

        runIfActive(new StartMissionAction());
    }

    @Override
    public void onCloseButtonPressed() {
        // The close request also goes through runIfActive, so a close press on an inactive view
        // does nothing.
        final class CloseAction extends Lambda implements Function0 {
            CloseAction() {
                super(0);
            }

            public final void close() {
                NewMissionPresenter.this.view.close();
            }

            @Override
            public Object invoke() {
                this.close();
                return Unit.INSTANCE;
            }
        }

        runIfActive(new CloseAction());
    }

    @Override
    public void onStartButtonPressed() {
        // The start is tracked before the operation runs, so it is recorded even when starting
        // then fails.
        missionsTracker.trackStartMission(mission.getId());
        // Schedulers come from RXUtils, and loading is shown on subscribe. doFinally hides loading
        // after completion, error or disposal. In RxJava it runs after the success or error
        // callback below, so startMission or showUnknownError reaches the view before hideLoading.
        startMission.execute(mission)
            .compose(RXUtils.applyCompletableSchedulers())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public final void accept(Disposable disposable) {
                    // This is the one view call here that is not gated by runIfActive.
                    NewMissionPresenter.this.view.showLoading();
                }
            })
            .doFinally(new CompletionAction(this))
            .subscribe(new Action() {
                @Override
                public final void run() {
                    NewMissionPresenter.this.onMissionStarted();
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    NewMissionPresenter presenter = NewMissionPresenter.this;
                    // Fails fast if a null error is delivered, since handleError expects a
                    // non-null throwable.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    presenter.handleError(it);
                }
            });
    }
}
