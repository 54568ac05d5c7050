/*
 * Holds the rewards screen's logic. onRewardsShown loads the intro game state off the main thread
 * and sends its question count, correct answers and time to the tracker. onCollectClicked tracks
 * the collect tap, runs the finish action and then posts a trivia_intro_finished event on the
 * event bus. Both calls add their subscriptions to one CompositeDisposable, which onCleared
 * disposes, dropping any pending load or finish.
 */
package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.triviaintro.domain.action.FinishTriviaIntroAction;
import com.drabenex.triviaintro.domain.action.GetGameStateAction;
import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.service.AnalyticsTracker;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class RewardsViewModel extends ViewModel {

    private final AnalyticsTracker eventTracker;
    private final EventBus eventBus;
    private final GetGameStateAction getIntroGameStateAction;
    /**
     * Gathers every subscription this view model makes. Once onCleared has disposed it, any
     * subscription added later is disposed at once by RxJava.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final FinishTriviaIntroAction finishTriviaIntroAction;

    public RewardsViewModel(GetGameStateAction getIntroGameStateAction, AnalyticsTracker eventTracker, EventBus eventBus, FinishTriviaIntroAction finishTriviaIntroAction) {
        super();
        Intrinsics.checkParameterIsNotNull(getIntroGameStateAction, "getIntroGameStateAction");
        Intrinsics.checkParameterIsNotNull(eventTracker, "eventTracker");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        Intrinsics.checkParameterIsNotNull(finishTriviaIntroAction, "finishTriviaIntroAction");
        this.getIntroGameStateAction = getIntroGameStateAction;
        this.eventTracker = eventTracker;
        this.eventBus = eventBus;
        this.finishTriviaIntroAction = finishTriviaIntroAction;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private final void handleError(Throwable throwable) {
        // Errors are ignored; the intro is finished anyway.
    }

    private final void notifyFinish() {
        // The payload is empty, so listeners learn only that the intro ended.
        this.eventBus.notify(new EventBusEvent("trivia_intro_finished", new EventBusPayload()));
    }

    private final void trackRewardsShown(GameState introGameState) {
        // Called only with a state that was actually emitted, never with a missing one.
        this.eventTracker.trackShowReward(introGameState.getQuestionsShown(), introGameState.getCorrectAnswers(), introGameState.getTime());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels a finish or state load still in flight, so no event or tracking fires
        // after the view model is gone.
        this.disposables.dispose();
    }

    public final void onCollectClicked() {
        // The tap is tracked before the finish action runs, so it is recorded even if finishing
        // fails.
        this.eventTracker.trackCollectReward();
        Completable completable = this.finishTriviaIntroAction.execute();
        // A function reference to notifyFinish, passed to subscribeBy as the completion callback.
        final class NotifyFinishFunction extends FunctionReference implements kotlin.jvm.functions.Function0 {

            NotifyFinishFunction(RewardsViewModel viewModel) {
                super(0, viewModel);
            }

            public final void notifyFinish() {
                ((RewardsViewModel)this.receiver).notifyFinish();
            }

            @Override
            public final String getName() {
                return "notifyFinish";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(RewardsViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "notifyFinish()V";
            }

            @Override
            public Object invoke() {
                notifyFinish();
                return Unit.INSTANCE;
            }
        }

        NotifyFinishFunction notifyFinishFunction = new NotifyFinishFunction(this);
        // The error callback calls handleError and then posts the same finish event as on success.
        // So a failed finish action still signals the end of the intro.
        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable)throwable);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                handleError(it);
                notifyFinish();
            }
        }

        ErrorHandler errorHandler = new ErrorHandler();
        // subscribeBy takes onError first, then onComplete. The subscription joins disposables so
        // that onCleared can cancel it.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(completable, errorHandler, notifyFinishFunction), this.disposables);
    }

    public final void onRewardsShown() {
        // The state is read on the io scheduler and delivered on the main thread, so tracking runs
        // on the main thread.
        io.reactivex.Maybe<GameState> gameStateStream = this.getIntroGameStateAction.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(gameStateStream, "getIntroGameStateAction(…dSchedulers.mainThread())");
        // A function reference to trackRewardsShown, used as the success callback.
        final class TrackRewardsShownFunction extends FunctionReference implements Function1 {

            TrackRewardsShownFunction(RewardsViewModel viewModel) {
                super(1, viewModel);
            }

            public final void trackRewardsShown(GameState p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((RewardsViewModel)this.receiver).trackRewardsShown(p1);
            }

            @Override
            public Object invoke(Object gameState) {
                trackRewardsShown((GameState)gameState);
                return Unit.INSTANCE;
            }

            @Override
            public final String getName() {

                return "trackRewardsShown";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(RewardsViewModel.class);
            }

            @Override
            public final String getSignature() {

                return "trackRewardsShown(Lcom/drabenex/triviaintro/domain/model/GameState;)V";
            }
        }

        // A Maybe that completes empty calls neither callback, so nothing is tracked for that
        // showing.
        TrackRewardsShownFunction trackFunction = new TrackRewardsShownFunction(this);
        // The GameState handler tracks the rewards; an error goes to handleError.
        io.reactivex.rxkotlin.DisposableKt.addTo(gameStateStream.subscribe(trackFunction::invoke, this::handleError), this.disposables);
    }

}
