/*
 * Narrows the game change stream to the server events a caller asks for, translating each change
 * event into its ServerEvent counterpart. Translation is done by the nested enum's companion. It
 * maps four change events one to one and returns null for every other change event. The
 * translation runs twice per event: once to test membership and once to produce the emitted value.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveServerEvents {

    private final GameChangeEvents gameChangeEvents;

    public ObserveServerEvents(GameChangeEvents gameChangeEvents) {
        Intrinsics.checkParameterIsNotNull(gameChangeEvents, "gameChangeEvents");
        this.gameChangeEvents = gameChangeEvents;
    }

    /**
     * Returns null for change events that have no server counterpart.
     */
    private final ServerEvent toServerEvent(GameChangeEvent gameChangeEvent) {
        return ServerEvent.Companion.getFromChangeEvent(gameChangeEvent);
    }

    /**
     * The predicate reads the passed array for each event, so with no arguments nothing passes.
     * Example: invoke(COUNTDOWN) lets a COUNTDOWN change event through as ServerEvent.COUNTDOWN
     * and drops NEW_ROOM_STATUS.
     */
    public final Observable<ServerEvent> invoke(final ServerEvent... serverEvents) {
        Intrinsics.checkParameterIsNotNull(serverEvents, "serverEvents");
        // Only change events that map to one of the requested server events pass.
        Observable<ServerEvent> map = this.gameChangeEvents.observe()
                .filter(new Predicate<GameChangeEvent>() {
                    @Override public final boolean test(GameChangeEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Unmapped change events translate to null and are dropped here, unless
                        // the array itself holds null. The map below therefore only sees events
                        // with a counterpart.
                        return ArraysKt.contains(serverEvents, toServerEvent(it));
                    }
                }).map(new Function<GameChangeEvent, ServerEvent>() {
                    @Override public final ServerEvent apply(GameChangeEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return toServerEvent(it);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(map, "gameChangeEvents.observe…ap { it.toServerEvent() }");
        return map;
    }

    /**
     * Caller-facing names for four change events. ROOM_STATUS and START_GAME come from
     * NEW_ROOM_STATUS and GAME_STARTED, so the names do not match one to one.
     */
    public enum ServerEvent {
        ROOM_STATUS, COUNTDOWN, START_GAME, GAME_FINISHED;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            /**
             * Private, so the static Companion field holds the only instance.
             */
            private Companion() {
            }

            /**
             * A null argument fails the Kotlin check before the switch runs. Any change event
             * without a case, such as POINTS_UPDATED or NEW_QUESTION, falls to default and returns
             * null.
             */
            public final ServerEvent getFromChangeEvent(GameChangeEvent gameChangeEvent) {
                Intrinsics.checkParameterIsNotNull(gameChangeEvent, "gameChangeEvent");
                ServerEvent serverEvent = null;
                switch (gameChangeEvent) {
                    case NEW_ROOM_STATUS: {
                        serverEvent = ServerEvent.ROOM_STATUS;
                        break;
                    }
                    case COUNTDOWN: {
                        serverEvent = ServerEvent.COUNTDOWN;
                        break;
                    }
                    case GAME_STARTED: {
                        serverEvent = ServerEvent.START_GAME;
                        break;
                    }
                    case GAME_FINISHED: {
                        serverEvent = ServerEvent.GAME_FINISHED;
                        break;
                    }
                    default:
                        break;
                }
                return serverEvent;
            }
        }
    }
}
