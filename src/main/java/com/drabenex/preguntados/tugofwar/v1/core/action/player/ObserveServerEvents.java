/*
 * Narrows the game's change-event stream to the ServerEvent values a caller asks for. invoke takes
 * the Observable from GameChangeEvents and keeps each change whose translation is among the
 * requested events. It then emits that translation in place of the change. The translation is
 * ServerEvent.Companion.getFromChangeEvent, reached through toServerEvent, and it runs twice for
 * each kept change: once in the filter and once in the map.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player;

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.core.Observable;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveServerEvents {

    private final GameChangeEvents gameChangeEvents;

    public ObserveServerEvents(final GameChangeEvents gameChangeEvents) {
        Intrinsics.checkNotNullParameter(gameChangeEvents, "gameChangeEvents");
        this.gameChangeEvents = gameChangeEvents;
    }

    private final ServerEvent toServerEvent(final GameChangeEvent gameChangeEvent) {
        return ServerEvent.Companion.getFromChangeEvent(gameChangeEvent);
    }

    /**
     * Example: invoke(START_GAME, GAME_FINISHED) passes a GAME_STARTED change on as START_GAME and
     * drops COUNTDOWN. It also drops NEW_QUESTION, because that change translates to null. With no
     * arguments, contains is false for every change, so the stream emits nothing.
     */
    public final Observable<ServerEvent> invoke(final ServerEvent... serverEvents) {
        Intrinsics.checkNotNullParameter(serverEvents, "serverEvents");
        Observable<ServerEvent> observable = gameChangeEvents.observe()
                .filter(new Predicate<GameChangeEvent>() {
                    @Override
                    public final boolean test(final GameChangeEvent it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return ArraysKt.contains(serverEvents, toServerEvent(it));
                    }
                })
                .map(new Function<GameChangeEvent, ServerEvent>() {
                    @Override
                    public final ServerEvent apply(final GameChangeEvent it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return toServerEvent(it);
                    }
                });
        // Guards the built chain against null before returning it; the string is only the message
        // used if that check fails.
        Intrinsics.checkNotNullExpressionValue(observable, "gameChangeEvents.observe…ap { it.toServerEvent() }");
        return observable;
    }

    /**
     * Three of the six change kinds have a server counterpart; START_GAME stands for GAME_STARTED,
     * and the other two keep their change's name.
     */
    public enum ServerEvent {
        COUNTDOWN,
        START_GAME,
        GAME_FINISHED;

        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

        public static final class Companion {
            private Companion() {
            }

            /**
             * Delegates to the private constructor; the marker only selects this overload, and the
             * Companion instance is built with null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            // Change events without a server counterpart map to null.
            public final ServerEvent getFromChangeEvent(final GameChangeEvent gameChangeEvent) {
                Intrinsics.checkNotNullParameter(gameChangeEvent, "gameChangeEvent");
                ServerEvent event = null;
                switch (gameChangeEvent) {
                    case COUNTDOWN:
                        event = COUNTDOWN;
                        break;
                    case GAME_STARTED:
                        event = START_GAME;
                        break;
                    case GAME_FINISHED:
                        event = GAME_FINISHED;
                        break;
                    default:
                        event = null;
                        break;
                }
                return event;
            }
        }
    }
}
