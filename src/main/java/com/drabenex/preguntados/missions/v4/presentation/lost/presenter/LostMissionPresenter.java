/*
 * Runs the screen shown after a mission is lost. On view ready it plays the incorrect sound and,
 * unless the instance state says the mission was already dismissed, calls DismissMission and
 * records success. The Rx chain shows loading on subscribe, hides it when the call ends, and logs
 * and reports errors. Each view update goes through runIfActive, so nothing reaches a view that
 * reports itself inactive. The subscription lives in a CompositeDisposable that onViewDestroyed
 * clears, and the close button tracks the dismissal before closing.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost.presenter;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.missions.v4.core.action.DismissMission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker;
import com.drabenex.preguntados.missions.v4.presentation.lost.LostMissionContract;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LostMissionPresenter implements LostMissionContract.Presenter {
    private final LostMissionContract.View view;
    private final Mission mission;
    private final LostMissionContract.InstanceState instanceState;
    private final DismissMission dismissMission;
    private final ExceptionLogger exceptionLogger;
    private final SoundPlayer soundPlayer;
    private final MissionsTracker missionsTracker;
    /**
     * Owns the dismissal subscription; clear() in onViewDestroyed disposes it but leaves the
     * container usable for a later onViewReady.
     */
    private final CompositeDisposable compositeDisposable;

    public LostMissionPresenter(LostMissionContract.View view,
                                Mission mission,
                                LostMissionContract.InstanceState instanceState,
                                DismissMission dismissMission,
                                ExceptionLogger exceptionLogger,
                                SoundPlayer soundPlayer,
                                MissionsTracker missionsTracker) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        Intrinsics.checkParameterIsNotNull(instanceState, "instanceState");
        Intrinsics.checkParameterIsNotNull(dismissMission, "dismissMission");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        Intrinsics.checkParameterIsNotNull(missionsTracker, "missionsTracker");
        this.view = view;
        this.mission = mission;
        this.instanceState = instanceState;
        this.dismissMission = dismissMission;
        this.exceptionLogger = exceptionLogger;
        this.soundPlayer = soundPlayer;
        this.missionsTracker = missionsTracker;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * The form the fragment calls: the dismiss action, logger, sound player and tracker take their
     * defaults.
     */
    public LostMissionPresenter(LostMissionContract.View view, Mission mission, LostMissionContract.InstanceState instanceState) {
        // 8 | 16 | 32 | 64 equals 120, which sets the bits for the fourth through seventh
        // arguments, so the four nulls passed here are replaced and never stored.
        this(view, mission, instanceState, null, null, null, null, 8 | 16 | 32 | 64, null);
    }

    // Each bit set in mask replaces the matching argument with its default.
    public LostMissionPresenter(LostMissionContract.View view, Mission mission, LostMissionContract.InstanceState instanceState, DismissMission dismissMission, ExceptionLogger exceptionLogger, SoundPlayer soundPlayer, MissionsTracker missionsTracker, int mask, DefaultConstructorMarker marker) {
        // A clear bit keeps the caller's argument, so mask 8 alone defaults only the dismiss
        // action and passes the other three through; the seven-argument constructor still rejects
        // any null that remains.
        this(view, mission, instanceState, (mask & 8) != 0 ? MissionActions.INSTANCE.provideDismissMission() : dismissMission, (mask & 16) != 0 ? provideExceptionLogger() : exceptionLogger, (mask & 32) != 0 ? new SoundPlayer(null, 1, null) : soundPlayer, (mask & 64) != 0 ? MissionActions.provideMissionsTracker() : missionsTracker);
    }

    private static ExceptionLogger provideExceptionLogger() {
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        if (exceptionLogger != null) {
            return exceptionLogger;
        }
        // Reached only when the factory returns null, which turns that case into a null-pointer
        // exception at construction time.
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Package-visible so LoadingHider can route its hide call here; when the view reports
     * inactive, the action is dropped, not queued.
     */
    final void runIfActive(Function0<Unit> action) {
        if (this.view.isActive()) {
            action.invoke();
        }
    }

    private final void handleError(Throwable throwable) {
        // The error is logged even when the view is inactive; only the on-screen message depends
        // on isActive.
        this.exceptionLogger.log(throwable);
        runIfActive(
                new Function0<Unit>() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Unit invoke() {
                        LostMissionPresenter.this.getView().showUnknownError();
                        return Unit.INSTANCE;
                    }
                });
    }

    private final boolean isMissionPending() {
        // Reads the instance state on each call, not a cached field, so a dismissal already saved
        // there skips the DismissMission call.
        return !this.instanceState.isMissionDismissed();
    }

    private final void markMissionDismissed() {
        this.instanceState.saveMissionDismissed();
    }

    public final DismissMission getDismissMission() {
        return this.dismissMission;
    }

    public final ExceptionLogger getExceptionLogger() {
        return this.exceptionLogger;
    }

    public final LostMissionContract.InstanceState getInstanceState() {
        return this.instanceState;
    }

    public final Mission getMission() {
        return this.mission;
    }

    public final MissionsTracker getMissionsTracker() {
        return this.missionsTracker;
    }

    public final SoundPlayer getSoundPlayer() {
        return this.soundPlayer;
    }

    public final LostMissionContract.View getView() {
        return this.view;
    }

    @Override // com.drabenex.preguntados.missions.v4.presentation.lost.LostMissionContract.Presenter
    public void onCloseButtonPressed() {
        // Tracking runs before the active check and regardless of it, so the dismissal is tracked
        // even when the view cannot be closed.
        this.missionsTracker.trackDismissMission(this.mission);
        runIfActive(
                new Function0<Unit>() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Unit invoke() {
                        LostMissionPresenter.this.getView().close();
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override // com.drabenex.preguntados.missions.v4.presentation.lost.LostMissionContract.Presenter
    public void onViewDestroyed() {
        // Disposing here stops a pending dismissal from delivering its result; doFinally still
        // runs on disposal, and its hide call reaches the view only if the view reports active.
        this.compositeDisposable.clear();
    }

    @Override // com.drabenex.preguntados.missions.v4.presentation.lost.LostMissionContract.Presenter
    public void onViewReady() {
        // The sound plays on every onViewReady, even when the mission was already dismissed and no
        // call is made.
        this.soundPlayer.playIncorrect();
        if (isMissionPending()) {
            // Order of operators: doOnSubscribe shows loading when the call starts, and doFinally
            // hides it on completion, error or disposal. Only completion marks the mission
            // dismissed, so a failed call leaves it pending for the next onViewReady.
            Disposable disposable = this.dismissMission.execute(this.mission).compose(RXUtils.applyCompletableSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public final void accept(Disposable subscription) {
                    LostMissionPresenter.this.getView().showLoading();
                }
            }).doFinally(new LoadingHider(this)).subscribe(new Action() {
                @Override
                public final void run() {
                    // Saved only on completion, so the flag is never set for a DismissMission call
                    // that did not complete.
                    LostMissionPresenter.this.markMissionDismissed();
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    LostMissionPresenter lostMissionPresenter = LostMissionPresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                    lostMissionPresenter.handleError(throwable);
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(disposable, "dismissMission.execute(m…) }, { handleError(it) })");
            // Registering here ties the subscription's lifetime to the clear in onViewDestroyed.
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.compositeDisposable);
        }
    }
}
