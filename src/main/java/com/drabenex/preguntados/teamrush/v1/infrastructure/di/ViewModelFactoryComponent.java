/*
 * Exposes the game actions, error actions, clock, session configuration, analytics and stopwatch
 * that a view-model factory needs, each fetched by type from Koin. The interface declares one
 * getter per dependency. The nested DefaultImpls supplies a static body for each getter that takes
 * the component, reaches its Koin instance through getKoin, and requests the class with no
 * qualifier and no parameters. An implementer that forwards to these statics runs every lookup
 * against the container its getKoin returns, and nothing is cached between calls.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.di;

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
import com.drabenex.preguntados.teamrush.v1.presentation.room.StopWatch;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

/**
 * Extending KoinComponent gives implementers getKoin, which every lookup in DefaultImpls goes
 * through.
 */
public interface ViewModelFactoryComponent extends KoinComponent {

    Analytics getAnalytics();

    /**
     * Adding a dependency means declaring a getter here, a matching static in DefaultImpls, and a
     * Koin definition for the type.
     */
    AnswerQuestion getAnswerQuestion();

    CollectReward getCollectReward();

    /**
     * Returns a Clock despite the getter's name, resolving the unnamed Clock definition that any
     * other unqualified Clock lookup would also get.
     */
    Clock getGetClientClock();

    GetCurrentQuestion getGetCurrentQuestion();

    GetFinishResult getGetFinishResult();

    /**
     * The getter's name and its returned type GetGameFinishTime differ; callers receive whatever
     * GetGameFinishTime definition is registered.
     */
    GetGameFinishTime getGetGameRemainingTime();

    GetOpponentTeam getGetOpponentTeam();

    GetPlayerTeam getGetPlayerTeam();

    GetPointsConfiguration getGetPointsConfiguration();

    JoinGame getJoinGame();

    LeaveGame getLeaveGame();

    /**
     * NewError and ObserveError come from the error package rather than the player actions, but
     * are fetched the same way.
     */
    NewError getNewError();

    ObserveError getObserveError();

    ObservePointsEvents getObservePointsEvents();

    ObserveQuestionResult getObserveQuestionResult();

    ObserveRoomStatusChange getObserveRoomStatusChange();

    ObserveServerEvents getObserveServerEvents();

    /**
     * SessionConfiguration is resolved like the actions, so its values come from whichever
     * definition the loaded modules provide.
     */
    SessionConfiguration getSessionConfiguration();

    StopWatch getStopWatch();

    /**
     * Static bodies for the interface getters, each taking the component as its first argument; an
     * implementer that does not delegate here must resolve the dependency itself.
     */
    final class DefaultImpls {

        public static Analytics getAnalytics(ViewModelFactoryComponent viewModelFactoryComponent) {
            // Each call repeats the lookup, so whether callers share one Analytics object depends
            // on the definition being single or factory, not on this method. A missing definition
            // makes Koin throw instead of returning null.
            return (Analytics)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
        }

        public static AnswerQuestion getAnswerQuestion(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (AnswerQuestion)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(AnswerQuestion.class), null, null);
        }

        public static CollectReward getCollectReward(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (CollectReward)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(CollectReward.class), null, null);
        }

        public static Clock getGetClientClock(ViewModelFactoryComponent viewModelFactoryComponent) {
            // Goes through Koin.get rather than through a Scope, so this Clock lookup does not use
            // a game scope passed in by the caller.
            return (Clock)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        }

        public static GetCurrentQuestion getGetCurrentQuestion(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (GetCurrentQuestion)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GetCurrentQuestion.class), null, null);
        }

        public static GetFinishResult getGetFinishResult(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (GetFinishResult)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GetFinishResult.class), null, null);
        }

        public static GetGameFinishTime getGetGameRemainingTime(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (GetGameFinishTime)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GetGameFinishTime.class), null, null);
        }

        public static GetOpponentTeam getGetOpponentTeam(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (GetOpponentTeam)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GetOpponentTeam.class), null, null);
        }

        public static GetPlayerTeam getGetPlayerTeam(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (GetPlayerTeam)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GetPlayerTeam.class), null, null);
        }

        public static GetPointsConfiguration getGetPointsConfiguration(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (GetPointsConfiguration)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GetPointsConfiguration.class), null, null);
        }

        public static JoinGame getJoinGame(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (JoinGame)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(JoinGame.class), null, null);
        }

        public static LeaveGame getLeaveGame(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (LeaveGame)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(LeaveGame.class), null, null);
        }

        public static NewError getNewError(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (NewError)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(NewError.class), null, null);
        }

        public static ObserveError getObserveError(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (ObserveError)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveError.class), null, null);
        }

        public static ObservePointsEvents getObservePointsEvents(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (ObservePointsEvents)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(ObservePointsEvents.class), null, null);
        }

        public static ObserveQuestionResult getObserveQuestionResult(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (ObserveQuestionResult)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveQuestionResult.class), null, null);
        }

        public static ObserveRoomStatusChange getObserveRoomStatusChange(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (ObserveRoomStatusChange)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveRoomStatusChange.class), null, null);
        }

        public static ObserveServerEvents getObserveServerEvents(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (ObserveServerEvents)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveServerEvents.class), null, null);
        }

        public static SessionConfiguration getSessionConfiguration(ViewModelFactoryComponent viewModelFactoryComponent) {
            return (SessionConfiguration)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(SessionConfiguration.class), null, null);
        }

        public static StopWatch getStopWatch(ViewModelFactoryComponent viewModelFactoryComponent) {
            // StopWatch is resolved by class like the actions; if it is declared as a factory,
            // each call yields a separate instance.
            return (StopWatch)viewModelFactoryComponent.getKoin().get(Reflection.getOrCreateKotlinClass(StopWatch.class), null, null);
        }

        public static Koin getKoin(ViewModelFactoryComponent viewModelFactoryComponent) {
            // Each static above calls getKoin on the component rather than this method directly,
            // so an implementer that overrides getKoin redirects every lookup to its own
            // container.
            return KoinComponent.DefaultImpls.getKoin(viewModelFactoryComponent);
        }
    }
}
