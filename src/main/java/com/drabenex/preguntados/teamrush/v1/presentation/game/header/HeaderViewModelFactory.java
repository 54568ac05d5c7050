/*
 * Lets an Android ViewModelProvider construct HeaderViewModel without taking dependencies in a
 * constructor; each one is pulled through a getter that delegates to the ViewModelFactoryComponent
 * defaults. The factory holds no fields, so nothing is cached here, and each create call asks the
 * getters for its dependencies again. create reads seven of the getters and passes them by
 * position to the HeaderViewModel constructor. Keeping the built view model across configuration
 * changes is left to the ViewModelProvider that calls create.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.game.header;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.teamrush.v1.core.action.player.AnswerQuestion;
import com.drabenex.preguntados.teamrush.v1.core.action.player.CollectReward;
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetCurrentQuestion;
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetFinishResult;
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetGameFinishTime;
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetOpponentTeam;
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetPlayerTeam;
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetPointsConfiguration;
import com.drabenex.preguntados.teamrush.v1.core.action.player.JoinGame;
import com.drabenex.preguntados.teamrush.v1.core.action.player.LeaveGame;
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObservePointsEvents;
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveQuestionResult;
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveRoomStatusChange;
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveServerEvents;
import com.drabenex.preguntados.teamrush.v1.core.clock.Clock;
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;
import com.drabenex.preguntados.teamrush.v1.error.action.NewError;
import com.drabenex.preguntados.teamrush.v1.error.action.ObserveError;
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.teamrush.v1.infrastructure.di.ViewModelFactoryComponent;
import com.drabenex.preguntados.teamrush.v1.presentation.room.StopWatch;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

/**
 * Builds HeaderViewModel (the team rush game's header: teams, scores, points and time). Every
 * dependency getter defers to the ViewModelFactoryComponent default implementation.
 */
public final class HeaderViewModelFactory extends ViewModelProvider.NewInstanceFactory implements ViewModelFactoryComponent {
    /**
     * Each getter passes this factory to the component's static default, so the default decides
     * what instance is returned.
     */
    @Override
    public Analytics getAnalytics() {
        return ViewModelFactoryComponent.DefaultImpls.getAnalytics(this);
    }

    @Override
    public AnswerQuestion getAnswerQuestion() {
        return ViewModelFactoryComponent.DefaultImpls.getAnswerQuestion(this);
    }

    @Override
    public CollectReward getCollectReward() {
        return ViewModelFactoryComponent.DefaultImpls.getCollectReward(this);
    }

    /**
     * Passed fifth in create; the getter is named GetClientClock but returns the Clock type.
     */
    @Override
    public Clock getGetClientClock() {
        return ViewModelFactoryComponent.DefaultImpls.getGetClientClock(this);
    }

    @Override
    public GetCurrentQuestion getGetCurrentQuestion() {
        return ViewModelFactoryComponent.DefaultImpls.getGetCurrentQuestion(this);
    }

    @Override
    public GetFinishResult getGetFinishResult() {
        return ViewModelFactoryComponent.DefaultImpls.getGetFinishResult(this);
    }

    /**
     * Passed sixth in create; it returns the GetGameFinishTime type under the GetGameRemainingTime
     * name.
     */
    @Override
    public GetGameFinishTime getGetGameRemainingTime() {
        return ViewModelFactoryComponent.DefaultImpls.getGetGameRemainingTime(this);
    }

    /**
     * Passed second in create, right after the player's team.
     */
    @Override
    public GetOpponentTeam getGetOpponentTeam() {
        return ViewModelFactoryComponent.DefaultImpls.getGetOpponentTeam(this);
    }

    /**
     * Passed first in create; a swap with the opponent-team getter would compile, since the order
     * is checked only by the argument types.
     */
    @Override
    public GetPlayerTeam getGetPlayerTeam() {
        return ViewModelFactoryComponent.DefaultImpls.getGetPlayerTeam(this);
    }

    /**
     * Passed fourth in create, after the points events stream.
     */
    @Override
    public GetPointsConfiguration getGetPointsConfiguration() {
        return ViewModelFactoryComponent.DefaultImpls.getGetPointsConfiguration(this);
    }

    @Override
    public JoinGame getJoinGame() {
        return ViewModelFactoryComponent.DefaultImpls.getJoinGame(this);
    }

    @Override
    public Koin getKoin() {
        return ViewModelFactoryComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public LeaveGame getLeaveGame() {
        return ViewModelFactoryComponent.DefaultImpls.getLeaveGame(this);
    }

    /**
     * Passed seventh and last in create.
     */
    @Override
    public NewError getNewError() {
        return ViewModelFactoryComponent.DefaultImpls.getNewError(this);
    }

    @Override
    public ObserveError getObserveError() {
        return ViewModelFactoryComponent.DefaultImpls.getObserveError(this);
    }

    /**
     * Passed third in create, between the two team getters and the points configuration.
     */
    @Override
    public ObservePointsEvents getObservePointsEvents() {
        return ViewModelFactoryComponent.DefaultImpls.getObservePointsEvents(this);
    }

    @Override
    public ObserveQuestionResult getObserveQuestionResult() {
        return ViewModelFactoryComponent.DefaultImpls.getObserveQuestionResult(this);
    }

    @Override
    public ObserveRoomStatusChange getObserveRoomStatusChange() {
        return ViewModelFactoryComponent.DefaultImpls.getObserveRoomStatusChange(this);
    }

    @Override
    public ObserveServerEvents getObserveServerEvents() {
        return ViewModelFactoryComponent.DefaultImpls.getObserveServerEvents(this);
    }

    @Override
    public SessionConfiguration getSessionConfiguration() {
        return ViewModelFactoryComponent.DefaultImpls.getSessionConfiguration(this);
    }

    @Override
    public StopWatch getStopWatch() {
        return ViewModelFactoryComponent.DefaultImpls.getStopWatch(this);
    }

    /**
     * modelClass only goes through a null check and never picks the type: whatever class is asked
     * for, a new HeaderViewModel comes back through an unchecked cast to T. The result is
     * therefore right only when modelClass is HeaderViewModel or a supertype of it.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A null modelClass throws here, before any dependency getter runs.
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The argument order must match HeaderViewModel's constructor.
        return (T) new HeaderViewModel(getGetPlayerTeam(), getGetOpponentTeam(), getObservePointsEvents(), getGetPointsConfiguration(), getGetClientClock(), getGetGameRemainingTime(), getNewError());
    }
}
