/*
 * Lists, as getters, the use cases and services that view model factories need, and resolves each
 * one from Koin. The interface extends KoinComponent for getKoin. The static methods in
 * DefaultImpls give each getter a body that takes the component, calls getKoin() on it and asks
 * for the getter's type. Java sees the interface getters as abstract, so an implementing class
 * forwards each one to the matching DefaultImpls method. Whether a call yields a new or a shared
 * instance depends on the Koin definition for that type.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.di;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.AnswerQuestion;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetCurrentQuestion;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetFinishResult;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetGameFinishTime;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetOpponentTeam;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetPlayerTeam;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetPointsConfiguration;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.JoinGame;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.LeaveGame;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObservePointsEvents;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveQuestionResult;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveRoomStatusChange;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveServerEvents;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveTeamPoints;
import com.drabenex.preguntados.tugofwar.v1.core.action.player.UseRightAnswer;
import com.drabenex.preguntados.tugofwar.v1.core.clock.Clock;
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService;
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics;
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError;
import com.drabenex.preguntados.tugofwar.v1.error.action.ObserveError;
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.tugofwar.v1.presentation.lobby.service.ShowPlayButtonAnimationService;
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.ObserveNavigationEvents;
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.RxNavigationEvents;
import com.drabenex.preguntados.tugofwar.v1.presentation.reward.RewardMapper;
import com.drabenex.preguntados.tugofwar.v1.presentation.room.StopWatch;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public interface ViewModelFactoryComponent extends KoinComponent {
    /**
     * Most getters are named after the type they return. getGetClientClock,
     * getGetGameRemainingTime and getNavigationEvents are the exceptions, and callers must use
     * those names.
     */
    Analytics getAnalytics();

    /**
     * AnswerQuestion and UseRightAnswer are distinct types with separate lookups, so asking for
     * one never yields the other.
     */
    AnswerQuestion getAnswerQuestion();

    /**
     * This is the type CollectReward credits rewards through; ScopeDefinitionsKt also resolves it,
     * but from an explicit scope.
     */
    EconomyService getEconomyService();

    /**
     * EventBus comes from a shared eventbus package outside this game's packages, yet resolves the
     * same way.
     */
    EventBus getEventBus();

    /**
     * Returns the plain Clock type; the getter's name does not affect which definition is
     * resolved, since lookup is by class only.
     */
    Clock getGetClientClock();

    GetCurrentQuestion getGetCurrentQuestion();

    GetFinishResult getGetFinishResult();

    /**
     * Named for remaining time but typed GetGameFinishTime; DefaultImpls resolves it by that
     * class.
     */
    GetGameFinishTime getGetGameRemainingTime();

    GetOpponentTeam getGetOpponentTeam();

    GetPlayerTeam getGetPlayerTeam();

    GetPointsConfiguration getGetPointsConfiguration();

    /**
     * JoinGame and LeaveGame are separate types; resolving one does not create or touch the other
     * here.
     */
    JoinGame getJoinGame();

    /**
     * Redeclared so that DefaultImpls can give it a body; every other getter's lookup goes through
     * whatever this returns.
     */
    @Override
    Koin getKoin();

    LeaveGame getLeaveGame();

    /**
     * RxNavigationEvents and ObserveNavigationEvents are separate types with separate lookups.
     */
    RxNavigationEvents getNavigationEvents();

    /**
     * NewError and ObserveError are separate types, each resolved on its own.
     */
    NewError getNewError();

    ObserveError getObserveError();

    ObserveNavigationEvents getObserveNavigationEvents();

    ObservePointsEvents getObservePointsEvents();

    ObserveQuestionResult getObserveQuestionResult();

    ObserveRoomStatusChange getObserveRoomStatusChange();

    /**
     * Resolves the ObserveServerEvents class, whose invoke narrows change events to COUNTDOWN,
     * START_GAME and GAME_FINISHED.
     */
    ObserveServerEvents getObserveServerEvents();

    ObserveTeamPoints getObserveTeamPoints();

    /**
     * RewardMapper and StopWatch come from presentation packages, yet are listed beside the core
     * use cases and resolved the same way.
     */
    RewardMapper getRewardMapper();

    /**
     * SessionConfiguration is the only getter whose type comes from the infrastructure package
     * itself.
     */
    SessionConfiguration getSessionConfiguration();

    ShowPlayButtonAnimationService getShowPlayButtonAnimationService();

    StopWatch getStopWatch();

    UseRightAnswer getUseRightAnswer();

    /**
     * Default bodies for the interface methods above, each taking the component as $this. Every
     * lookup follows the same form: getKoin().get(), with the class and two null arguments, and the
     * result cast to the declared type.
     */
    final class DefaultImpls {
        /**
         * Unlike ScopeDefinitionsKt, there is no null check on the receiver here: a null $this
         * fails with NullPointerException at getKoin().
         */
        public static Analytics getAnalytics(ViewModelFactoryComponent $this) {
            return (Analytics) $this.getKoin().get(Reflection.getOrCreateKotlinClass(Analytics.class), null,
                    null);
        }

        public static AnswerQuestion getAnswerQuestion(ViewModelFactoryComponent $this) {
            return (AnswerQuestion) $this.getKoin().get(Reflection.getOrCreateKotlinClass(AnswerQuestion.class),
                    null, null);
        }

        public static EconomyService getEconomyService(ViewModelFactoryComponent $this) {
            return (EconomyService) $this.getKoin().get(Reflection.getOrCreateKotlinClass(EconomyService.class), null
                    , null);
        }

        public static EventBus getEventBus(ViewModelFactoryComponent $this) {
            return (EventBus) $this.getKoin().get(Reflection.getOrCreateKotlinClass(EventBus.class), null,
                    null);
        }

        /**
         * Resolves by the Clock class, not by the getter's ClientClock wording, so any unqualified
         * Clock definition answers this call.
         */
        public static Clock getGetClientClock(ViewModelFactoryComponent $this) {
            return (Clock) $this.getKoin().get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        }

        public static GetCurrentQuestion getGetCurrentQuestion(ViewModelFactoryComponent $this) {
            return (GetCurrentQuestion) $this.getKoin().get(Reflection.getOrCreateKotlinClass(GetCurrentQuestion.class), null, null);
        }

        /**
         * If Koin has no definition for GetFinishResult, the exception from get reaches the
         * caller, since no fallback or catch wraps the call.
         */
        public static GetFinishResult getGetFinishResult(ViewModelFactoryComponent $this) {
            return (GetFinishResult) $this.getKoin().get(Reflection.getOrCreateKotlinClass(GetFinishResult.class),
                    null, null);
        }

        /**
         * Looks up GetGameFinishTime even though the getter's name speaks of remaining time.
         */
        public static GetGameFinishTime getGetGameRemainingTime(ViewModelFactoryComponent $this) {
            return (GetGameFinishTime) $this.getKoin().get(Reflection.getOrCreateKotlinClass(GetGameFinishTime.class
            ), null, null);
        }

        public static GetOpponentTeam getGetOpponentTeam(ViewModelFactoryComponent $this) {
            return (GetOpponentTeam) $this.getKoin().get(Reflection.getOrCreateKotlinClass(GetOpponentTeam.class), null, null);
        }

        public static GetPlayerTeam getGetPlayerTeam(ViewModelFactoryComponent $this) {
            return (GetPlayerTeam) $this.getKoin().get(Reflection.getOrCreateKotlinClass(GetPlayerTeam.class),
                    null, null);
        }

        public static GetPointsConfiguration getGetPointsConfiguration(ViewModelFactoryComponent $this) {
            return (GetPointsConfiguration) $this.getKoin().get(Reflection.getOrCreateKotlinClass(GetPointsConfiguration.class), null, null);
        }

        public static JoinGame getJoinGame(ViewModelFactoryComponent $this) {
            return (JoinGame) $this.getKoin().get(Reflection.getOrCreateKotlinClass(JoinGame.class), null,
                    null);
        }

        /**
         * The one method here without a lookup: it returns KoinComponent's default Koin. Every
         * other method here resolves from that instance unless an implementer overrides getKoin.
         */
        public static Koin getKoin(ViewModelFactoryComponent $this) {
            return KoinComponent.DefaultImpls.getKoin($this);
        }

        public static LeaveGame getLeaveGame(ViewModelFactoryComponent $this) {
            return (LeaveGame) $this.getKoin().get(Reflection.getOrCreateKotlinClass(LeaveGame.class), null,
                    null);
        }

        /**
         * Returns RxNavigationEvents, the same type that ScopeDefinitionsKt.getNavigationEvents
         * resolves from a scope.
         */
        public static RxNavigationEvents getNavigationEvents(ViewModelFactoryComponent $this) {
            return (RxNavigationEvents) $this.getKoin().get(Reflection.getOrCreateKotlinClass(RxNavigationEvents.class), null, null);
        }

        /**
         * The cast to NewError would fail with ClassCastException if Koin returned an instance of
         * another type for this class.
         */
        public static NewError getNewError(ViewModelFactoryComponent $this) {
            return (NewError) $this.getKoin().get(Reflection.getOrCreateKotlinClass(NewError.class), null,
                    null);
        }

        public static ObserveError getObserveError(ViewModelFactoryComponent $this) {
            return (ObserveError) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveError.class),
                    null, null);
        }

        public static ObserveNavigationEvents getObserveNavigationEvents(ViewModelFactoryComponent $this) {
            return (ObserveNavigationEvents) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveNavigationEvents.class), null, null);
        }

        public static ObservePointsEvents getObservePointsEvents(ViewModelFactoryComponent $this) {
            return (ObservePointsEvents) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObservePointsEvents.class), null, null);
        }

        public static ObserveQuestionResult getObserveQuestionResult(ViewModelFactoryComponent $this) {
            return (ObserveQuestionResult) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveQuestionResult.class), null, null);
        }

        public static ObserveRoomStatusChange getObserveRoomStatusChange(ViewModelFactoryComponent $this) {
            return (ObserveRoomStatusChange) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveRoomStatusChange.class), null, null);
        }

        /**
         * Each call asks Koin again and nothing here keeps the result, so any reuse between calls
         * comes only from the Koin definition.
         */
        public static ObserveServerEvents getObserveServerEvents(ViewModelFactoryComponent $this) {
            return (ObserveServerEvents) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveServerEvents.class), null, null);
        }

        public static ObserveTeamPoints getObserveTeamPoints(ViewModelFactoryComponent $this) {
            return (ObserveTeamPoints) $this.getKoin().get(Reflection.getOrCreateKotlinClass(ObserveTeamPoints.class), null, null);
        }

        public static RewardMapper getRewardMapper(ViewModelFactoryComponent $this) {
            return (RewardMapper) $this.getKoin().get(Reflection.getOrCreateKotlinClass(RewardMapper.class), null,
                    null);
        }

        /**
         * Resolved on each call like the rest; if the definition creates a new instance each time,
         * callers see separate configurations.
         */
        public static SessionConfiguration getSessionConfiguration(ViewModelFactoryComponent $this) {
            return (SessionConfiguration) $this.getKoin().get(Reflection.getOrCreateKotlinClass(SessionConfiguration.class), null, null);
        }

        public static ShowPlayButtonAnimationService getShowPlayButtonAnimationService(ViewModelFactoryComponent $this) {
            return (ShowPlayButtonAnimationService) $this.getKoin().get(Reflection.getOrCreateKotlinClass
                    (ShowPlayButtonAnimationService.class
                    ), null, null);
        }

        public static StopWatch getStopWatch(ViewModelFactoryComponent $this) {
            return (StopWatch) $this.getKoin().get(Reflection.getOrCreateKotlinClass(StopWatch.class), null,
                    null);
        }

        /**
         * This is the last getter body; none of these methods depends on another having been
         * called first, so call order does not matter.
         */
        public static UseRightAnswer getUseRightAnswer(ViewModelFactoryComponent $this) {
            return (UseRightAnswer) $this.getKoin().get(Reflection.getOrCreateKotlinClass(UseRightAnswer.class),
                    null, null);
        }
    }
}
