package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.triviaintro.domain.action.FinishTriviaIntroAction;
import com.drabenex.triviaintro.domain.action.GetGameStateAction;
import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.service.AnalyticsTracker;

import k.a.b;
import k.a.r0.e_2;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.j_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.k0.d;
import m.y;

/**
 * Tracks the rewards screen and runs the finish action. Every subscription goes into disposables,
 * which onCleared releases with the view model.
 */
public final class RewardsViewModel extends ViewModel {

    private final AnalyticsTracker eventTracker;
    private final EventBus eventBus;
    private final GetGameStateAction getIntroGameStateAction;
    private final k.a.j0.a disposables;
    private final FinishTriviaIntroAction finishTriviaIntroAction;

    public RewardsViewModel(GetGameStateAction getIntroGameStateAction, AnalyticsTracker eventTracker, EventBus eventBus, FinishTriviaIntroAction finishTriviaIntroAction) {
        super();
        m_2.c(getIntroGameStateAction, "getIntroGameStateAction");
        m_2.c(eventTracker, "eventTracker");
        m_2.c(eventBus, "eventBus");
        m_2.c(finishTriviaIntroAction, "finishTriviaIntroAction");
        this.getIntroGameStateAction = getIntroGameStateAction;
        this.eventTracker = eventTracker;
        this.eventBus = eventBus;
        this.finishTriviaIntroAction = finishTriviaIntroAction;
        this.disposables = new k.a.j0.a();
    }

    private final void handleError(Throwable throwable) {
        // Errors are ignored; the intro is finished anyway.
    }

    private final void notifyFinish() {
        // The key "trivia_intro_finished" must match what listeners on the event bus expect.
        this.eventBus.notify(new EventBusEvent("trivia_intro_finished", null, 2, null));
    }

    private final void trackRewardsShown(GameState introGameState) {
        // Sends the questions shown, correct answers and time from one game state.
        this.eventTracker.trackShowReward(introGameState.getQuestionsShown(), introGameState.getCorrectAnswers(), introGameState.getTime());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Subscriptions still running when the dialog's store is cleared end here.
        this.disposables.d();
    }

    /**
     * Every call tracks the collect event and runs the finish action again.
     */
    public final void onCollectClicked() {
        this.eventTracker.trackCollectReward();
        b completable = this.finishTriviaIntroAction.execute();
        // Function-reference wrapper so notifyFinish can be passed as the success callback.
        final class NotifyFinishFunction extends j_2 implements m.f0.c.a {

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
            public final d getOwner() {
                return e0.b(RewardsViewModel.class);
            }

            @Override
            public final String getSignature() {
                // JVM descriptor: no parameters, void result.
                return "notifyFinish()V";
            }

            @Override
            public Object invoke() {
                notifyFinish();
                return y.a;
            }
        }

        NotifyFinishFunction notifyFinishFunction = new NotifyFinishFunction(this);
        final class ErrorHandler extends n_2 implements l_2 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable)throwable);
                return y.a;
            }

            public final void invoke(Throwable it) {
                m_2.c(it, "it");
                // After an error the finish event is still posted, so listeners hear
                // "trivia_intro_finished" on both success and failure.
                handleError(it);
                notifyFinish();
            }
        }

        ErrorHandler errorHandler = new ErrorHandler();
        k.a.r0.a.a(e_2.a(completable, errorHandler, notifyFinishFunction), this.disposables);
    }

    public final void onRewardsShown() {
        // Each call fetches the game state again; onResume calls this every time the dialog comes
        // back.
        k.a.m_2<GameState> gameStateStream = this.getIntroGameStateAction.invoke().K(k.a.s0.a.c()).z(k.a.i0.c.a.a());
        m_2.b(gameStateStream, "getIntroGameStateAction(…dSchedulers.mainThread())");
        final class TrackRewardsShownFunction extends j_2 implements l_2 {

            TrackRewardsShownFunction(RewardsViewModel viewModel) {
                super(1, viewModel);
            }

            public final void trackRewardsShown(GameState p1) {
                m_2.c(p1, "p1");
                ((RewardsViewModel)this.receiver).trackRewardsShown(p1);
            }

            @Override
            public Object invoke(Object gameState) {
                trackRewardsShown((GameState)gameState);
                return y.a;
            }

            @Override
            public final String getName() {

                return "trackRewardsShown";
            }

            @Override
            public final d getOwner() {
                return e0.b(RewardsViewModel.class);
            }

            @Override
            public final String getSignature() {

                // JVM descriptor: one GameState parameter, void result. It must change if the
                // method signature does.
                return "trackRewardsShown(Lcom/drabenex/triviaintro/domain/model/GameState;)V";
            }
        }

        TrackRewardsShownFunction trackFunction = new TrackRewardsShownFunction(this);
        // Only the GameState handler is supplied; the other two arguments are left null.
        k.a.r0.a.a(e_2.f(gameStateStream, null, null, trackFunction, 3, null), this.disposables);
    }

}
