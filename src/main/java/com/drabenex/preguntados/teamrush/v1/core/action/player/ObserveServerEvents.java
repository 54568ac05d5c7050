package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import f.b.j0.n;
import f.b.j0.p;
import f.b.r;

import g.b0.b_2;
import g.g0.d.m;

public final class ObserveServerEvents {

    private final GameChangeEvents gameChangeEvents;

    public ObserveServerEvents(GameChangeEvents gameChangeEvents) {
        m.b(gameChangeEvents, "gameChangeEvents");
        this.gameChangeEvents = gameChangeEvents;
    }

    private final ServerEvent toServerEvent(GameChangeEvent $this$toServerEvent) {
        return ServerEvent.Companion.getFromChangeEvent($this$toServerEvent);
    }

    /**
     * Each passing event is converted twice, once in the filter and once in the map. Change events
     * with no server event, such as NEW_QUESTION or POINTS_UPDATED, convert to null and are meant
     * to be dropped by the filter.
     */
    public final r<ServerEvent> invoke(final ServerEvent... serverEvents) {
        m.b(serverEvents, "serverEvents");
        // Only change events that map to one of the requested server events pass.
        r<ServerEvent> map = this.gameChangeEvents.observe()
                .filter(new p<GameChangeEvent>() {
                    @Override public final boolean test(GameChangeEvent it) {
                        m.b(it, "it");
                        return b_2.a(serverEvents, toServerEvent(it));
                    }
                }).map(new n<GameChangeEvent, ServerEvent>() {
                    @Override public final ServerEvent apply(GameChangeEvent it) {
                        m.b(it, "it");
                        return toServerEvent(it);
                    }
                });
        m.a(map, "gameChangeEvents.observe…ap { it.toServerEvent() }");
        return map;
    }

    public enum ServerEvent {
        ROOM_STATUS, COUNTDOWN, START_GAME, GAME_FINISHED;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            /**
             * Some names differ between the two enums: NEW_ROOM_STATUS becomes ROOM_STATUS and
             * GAME_STARTED becomes START_GAME. Any other change event, such as NEW_QUESTION or
             * POINTS_UPDATED, returns null.
             */
            public final ServerEvent getFromChangeEvent(GameChangeEvent gameChangeEvent) {
                m.b(gameChangeEvent, "gameChangeEvent");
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
