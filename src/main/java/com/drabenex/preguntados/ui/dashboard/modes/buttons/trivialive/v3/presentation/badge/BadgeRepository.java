/*
 * Storage contract keyed by game time, TEASER or PRE_SHOW, that records a game id and answers
 * whether a given id was recorded.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge;

public interface BadgeRepository {

    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public static enum GAME_TIME {
            TEASER,
            PRE_SHOW
        }
    }

    boolean get(Companion.GAME_TIME time, long gameId);

    void put(Companion.GAME_TIME time, long gameId);

    public static final Companion COMPANION = Companion.INSTANCE;
}
