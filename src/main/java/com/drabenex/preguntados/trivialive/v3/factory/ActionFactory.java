/*
 * Hands out the trivia-live game actions and analytics trackers. Most getters follow one pattern:
 * they reject a null context, pass InstanceCache a class token and a creator object, null-check
 * what comes back, and cast it to the requested type. Each creator's run() does the wiring,
 * pulling parts from RepositoryFactory, ServiceFactory, MessageHandlerFactory and the getters
 * here. getInventory is the one getter that bypasses InstanceCache and builds a new object on
 * every call. A reward subject created once at class load is handed to both FinishGame and
 * FindGameReward, so those two actions share one stream.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.AnswerQuestion;
import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v3.core.action.FindGameReward;
import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishGame;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.action.GetInventory;
import com.drabenex.preguntados.trivialive.v3.core.action.JoinGame;
import com.drabenex.preguntados.trivialive.v3.core.action.StartFinalCountDown;
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.core.action.UseRightAnswer;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;
import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.core.tracker.SharingAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.EventTracker;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveAccountAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveGameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveSharingAnalytics;
import com.drabenex.preguntados.trivialive.v3.toc.core.action.FindTermsOfService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFactory {
    /**
     * Single shared instance. The constructor is private, so other classes, including every
     * creator in this package, reach the factory through INSTANCE.
     */
    public static final ActionFactory INSTANCE = new ActionFactory();
    /**
     * Package-visible so FindGameRewardCreator and FinishGameCreator can read it directly. Both
     * are handed this same object, which links the two actions.
     */
    static final Subject<Reward> rewardSubject;

    static {
        // An RxJava PublishSubject forwards only items emitted after a subscriber joins and
        // replays nothing. A reward sent before FindGameReward's consumer subscribes is therefore
        // not seen by that consumer.
        PublishSubject<Reward> subject = PublishSubject.create();
        // Throws if create() returned null, so the static field is only assigned a non-null
        // subject.
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        rewardSubject = subject;
    }

    private ActionFactory() {
    }

    /**
     * Each call goes to EventTrackerFactory.create with the given context. The account, game and
     * sharing analytics creators all call this from their run().
     */
    final EventTracker createEventTracker(Context context) {
        return EventTrackerFactory.INSTANCE.create(context);
    }

    /**
     * Throws if context is null. The context only reaches EventTrackerFactory if InstanceCache
     * invokes the creator's run().
     */
    public final AccountAnalytics accountAnalytics$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(TriviaLiveAccountAnalytics.class, new AccountAnalyticsCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(T\u2026eventTracker(context)) })");
        // The class token is the concrete TriviaLiveAccountAnalytics, while callers see only the
        // AccountAnalytics interface.
        return (AccountAnalytics) instance;
    }

    public final AnswerQuestion answerQuestion$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(AnswerQuestion.class, new AnswerQuestionCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(A\u2026actory.gameRepository) })");
        return (AnswerQuestion) instance;
    }

    public final FindGameError findGameError$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(FindGameError.class, new FindGameErrorCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(F\u2026ameAnalytics(context)) })");
        return (FindGameError) instance;
    }

    /**
     * Takes no context because FindGameRewardCreator is a stateless singleton whose run() only
     * wraps rewardSubject. The same creator object is passed on every call.
     */
    public final FindGameReward findGameReward() {
        Object instance = InstanceCache.instance(FindGameReward.class, FindGameRewardCreator.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(F\u2026eReward(rewardSubject) })");
        return (FindGameReward) instance;
    }

    /**
     * Context-free for the same reason: the count comes from a MessageHandlerFactory subject, so
     * one creator INSTANCE serves every call.
     */
    public final FindPlayersCount findPlayersCount$trivialive_release() {
        Object instance = InstanceCache.instance(FindPlayersCount.class, FindPlayersCountCreator.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(F\u2026ndPlayersCountSubject) })");
        return (FindPlayersCount) instance;
    }

    public final FindTermsOfService findTermsOfService$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(FindTermsOfService.class, new FindTermsOfServiceCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(F\u2026iceRepository(context)) }");
        return (FindTermsOfService) instance;
    }

    public final FinishGame finishGame$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(FinishGame.class, new FinishGameCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(F\u2026.gameService(context)) })");
        return (FinishGame) instance;
    }

    public final FinishRound finishRound$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(FinishRound.class, new FinishRoundCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(F\u2026ry.clientErrorService) })");
        return (FinishRound) instance;
    }

    /**
     * Also called from the run() of the FindGameError, FinishGame, FinishRound, StartNewRound and
     * UseRightAnswer creators. Those actions receive whatever InstanceCache returns for the
     * TriviaLiveGameAnalytics token.
     */
    public final GameAnalytics gameAnalytics(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(TriviaLiveGameAnalytics.class, new GameAnalyticsCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(T\u2026eventTracker(context)) })");
        return (GameAnalytics) instance;
    }

    /**
     * Uses the caller's userId instead of the configured one. It passes the same
     * GetGameSchedule.class token as getGameSchedule does. If InstanceCache returns an existing
     * object for a token, whichever of the two getters runs first decides which userId the
     * schedule uses.
     */
    public final GetGameSchedule getCountrySegmentationGameSchedule(Context context, long userId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(GetGameSchedule.class, new CountrySegmentationGameScheduleCreator(context, userId));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(G\u2026veModule.toggleService) }");
        return (GetGameSchedule) instance;
    }

    /**
     * The userId is read from TriviaLiveModule's configuration inside the creator's run(), at
     * build time, not when this getter is called.
     */
    public final GetGameSchedule getGameSchedule$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(GetGameSchedule.class, new GameScheduleCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(G\u2026veModule.toggleService) }");
        return (GetGameSchedule) instance;
    }

    public final GetInventory getInventory$trivialive_release() {
        // Builds a new GetInventory on every call without going through InstanceCache. Only the
        // inventory repository comes from RepositoryFactory.
        return new GetInventory(RepositoryFactory.INSTANCE.provideInventoryRepository$trivialive_release());
    }

    public final JoinGame joinGame$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(JoinGame.class, new JoinGameCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(J\u2026actory.gameRepository) })");
        return (JoinGame) instance;
    }

    /**
     * Same pattern as accountAnalytics: the concrete TriviaLiveSharingAnalytics is the class
     * token, and the result is returned through the SharingAnalytics interface.
     */
    public final SharingAnalytics shareAnalytics$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(TriviaLiveSharingAnalytics.class, new SharingAnalyticsCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(T\u2026eventTracker(context)) })");
        return (SharingAnalytics) instance;
    }

    /**
     * Context-free like findPlayersCount. The action wraps MessageHandlerFactory's count-down
     * subject.
     */
    public final StartFinalCountDown startFinalCountDown$trivialive_release() {
        Object instance = InstanceCache.instance(StartFinalCountDown.class, StartFinalCountDownCreator.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(S\u2026tory.countDownSubject) })");
        return (StartFinalCountDown) instance;
    }

    /**
     * StartNewRoundCreator also fetches the inventory repository, as UseRightAnswerCreator does,
     * on top of the shared game and round-progress repositories.
     */
    public final StartNewRound startNewRound$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(StartNewRound.class, new StartNewRoundCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(S\u2026InventoryRepository()) })");
        return (StartNewRound) instance;
    }

    public final UseRightAnswer useRightAnswer$trivialive_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object instance = InstanceCache.instance(UseRightAnswer.class, new UseRightAnswerCreator(context));
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(U\u2026ameAnalytics(context)) })");
        return (UseRightAnswer) instance;
    }
}
