/*
 * Holds the process-wide RxJava subjects that carry incoming live-game messages to the game
 * actions, and builds the table of message handlers that feed them. Each handler in the map from
 * getMessageHandlers gets one of these subjects and, in most cases, the shared Gson from
 * ServiceFactory. The getters expose the same subjects to the consuming side. Four subjects are
 * final PublishSubjects; the players-count and countdown subjects can be swapped through setters,
 * and ModuleCleaner.clean does this for the players count.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishGame;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v3.core.action.StartFinalCountDown;
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.CountDownMessageHandler;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.GameErrorHandler;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.MessageHandler;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.NewRoundMessageHandler;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.OnlinePlayersMessageHandler;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.RoundResultHandler;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.gamefinished.GameFinishedHandler;

import java.util.Map;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MessageHandlerFactory {

    public static final MessageHandlerFactory INSTANCE = new MessageHandlerFactory();
    /**
     * A PublishSubject holds no value, so an error emitted while nobody is subscribed is lost; the
     * same holds for the other final subjects.
     */
    private static final Subject<FindGameError.ErrorData> findGameErrorSubject;
    private static final Subject<StartNewRound.ActionData> startNewRoundSubject;
    private static final Subject<FinishRound.ActionData> finishRoundSubject;
    private static final Subject<FinishGame.ActionData> finishGameSubject;
    /**
     * A BehaviorSubject, so a new subscriber first receives the most recent players count;
     * replacing it through the setter drops that remembered value.
     */
    private static Subject<FindPlayersCount.ActionData> findPlayersCountSubject;
    /**
     * Non-final like the players-count subject, but created as a PublishSubject, so subscribers
     * only see countdown events emitted after they subscribe.
     */
    private static Subject<StartFinalCountDown.ActionData> countDownSubject;

    private MessageHandlerFactory() {
    }

    public final Subject<StartFinalCountDown.ActionData> getCountDownSubject$trivialive_release() {
        return countDownSubject;
    }

    public final Subject<FindGameError.ErrorData> getFindGameErrorSubject$trivialive_release() {
        return findGameErrorSubject;
    }

    public final Subject<FindPlayersCount.ActionData> getFindPlayersCountSubject$trivialive_release() {
        return findPlayersCountSubject;
    }

    public final Subject<FinishGame.ActionData> getFinishGameSubject$trivialive_release() {
        return finishGameSubject;
    }

    public final Subject<FinishRound.ActionData> getFinishRoundSubject$trivialive_release() {
        return finishRoundSubject;
    }

    /**
     * Builds a new map and new handler objects on every call, keyed by message type name such as
     * "NEW_ROUND". Each handler captures the subject held in its static field at this moment, so a
     * map built before a setter call keeps feeding the replaced subject; fetch the map again after
     * any reset. The countdown handler is the only one built without Gson.
     */
    public final Map<String, MessageHandler> getMessageHandlers$trivialive_release() {
        return MapsKt.mapOf(TuplesKt.to("ONLINE_PLAYERS", new OnlinePlayersMessageHandler(findPlayersCountSubject, ServiceFactory.INSTANCE.getGson$trivialive_release())), TuplesKt.to("NEW_ROUND", new NewRoundMessageHandler(startNewRoundSubject, ServiceFactory.INSTANCE.getGson$trivialive_release())), TuplesKt.to("COUNTDOWN", new CountDownMessageHandler(countDownSubject)), TuplesKt.to("ROUND_RESULT", new RoundResultHandler(finishRoundSubject, ServiceFactory.INSTANCE.getGson$trivialive_release())), TuplesKt.to("GAME_FINISHED", new GameFinishedHandler(finishGameSubject, ServiceFactory.INSTANCE.getGson$trivialive_release())), TuplesKt.to("ERROR", new GameErrorHandler(findGameErrorSubject, ServiceFactory.INSTANCE.getGson$trivialive_release())));
    }

    public final Subject<StartNewRound.ActionData> getStartNewRoundSubject$trivialive_release() {
        return startNewRoundSubject;
    }

    /**
     * Affects only later getter calls and handler maps; existing subscribers stay attached to the
     * old subject.
     */
    public final void setCountDownSubject$trivialive_release(Subject<StartFinalCountDown.ActionData> countDownSubject) {
        Intrinsics.checkNotNullParameter(countDownSubject, "<set-?>");
        MessageHandlerFactory.countDownSubject = countDownSubject;
    }

    /**
     * Same rule as the countdown setter; with a fresh BehaviorSubject, nothing is replayed until
     * the next count arrives.
     */
    public final void setFindPlayersCountSubject$trivialive_release(Subject<FindPlayersCount.ActionData> findPlayersCountSubject) {
        Intrinsics.checkNotNullParameter(findPlayersCountSubject, "<set-?>");
        MessageHandlerFactory.findPlayersCountSubject = findPlayersCountSubject;
    }

    static {
        // Runs once, when the class loads. The players-count subject is the only BehaviorSubject;
        // every other subject starts as a PublishSubject.
        PublishSubject<FindGameError.ErrorData> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create()");
        findGameErrorSubject = create;
        PublishSubject<StartNewRound.ActionData> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "PublishSubject.create()");
        startNewRoundSubject = create2;
        PublishSubject<FinishRound.ActionData> create3 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create3, "PublishSubject.create()");
        finishRoundSubject = create3;
        PublishSubject<FinishGame.ActionData> create4 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create4, "PublishSubject.create()");
        finishGameSubject = create4;
        BehaviorSubject<FindPlayersCount.ActionData> create5 = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(create5, "BehaviorSubject.create()");
        findPlayersCountSubject = create5;
        PublishSubject<StartFinalCountDown.ActionData> create6 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create6, "PublishSubject.create()");
        countDownSubject = create6;
    }

}
