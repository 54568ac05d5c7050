/*
 * Holds one game's id, its lifecycle state and a mutable rightAnswerUsed flag. A game starts as
 * NEW through Companion.createNew. The first startNewRound moves it to IN_PROGRESS. finish or
 * lostGame then ends it as WON or LOST, and isFinished reports true only for those two states.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Game {

    public static final Companion Companion = new Companion(null);
    private final long gameId;
    private boolean rightAnswerUsed;
    private State state;

    /**
     * A gameId of 0 or below throws IllegalArgumentException before state is assigned, so -3 fails
     * and 1 is the smallest accepted id.
     */
    public Game(long gameId, State state, boolean rightAnswerUsed) {
        this.gameId = gameId;
        this.rightAnswerUsed = rightAnswerUsed;
        boolean isPositive = false;
        if (gameId > 0) {
            isPositive = true;
        }
        if (!isPositive) {
            throw new IllegalArgumentException("Game.gameId cannot be negative or zero".toString());
        }
        this.state = state;
    }

    /* synthetic */
    // Bit 4 of the mask selects the default value (false) for rightAnswerUsed
    public Game(long gameId, State state, boolean rightAnswerUsed, int mask, DefaultConstructorMarker marker) {
        this(gameId, state, (mask & 4) != 0 ? false : rightAnswerUsed);
    }

    private final void win() {
        this.state = State.WON;
    }

    /**
     * Only IN_PROGRESS turns into WON; any other state, NEW included, turns into LOST.
     */
    public final void finish() {
        if (state == State.IN_PROGRESS) {
            win();
        } else {
            lostGame();
        }
    }

    public final long getGameId() {
        return gameId;
    }

    public final boolean getRightAnswerUsed() {
        return this.rightAnswerUsed;
    }

    public final State getState() {
        return state;
    }

    public final boolean isFinished() {
        State state = this.state;
        return state == State.LOST || state == State.WON;
    }

    public final void lostGame() {
        state = State.LOST;
    }

    public final void markRightAnswerUsed() {
        rightAnswerUsed = true;
    }

    public final void setRightAnswerUsed(boolean rightAnswerUsed) {
        this.rightAnswerUsed = rightAnswerUsed;
    }

    /**
     * Has no effect unless the state is NEW, so IN_PROGRESS, WON and LOST are left as they are.
     */
    public final void startNewRound() {
        if (state == State.NEW) {
            state = State.IN_PROGRESS;
        }
    }

    public enum State {
        NEW,
        IN_PROGRESS,
        LOST,
        WON
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Game createNew(long gameId) {
            // Mask 4 makes the synthetic constructor pass false for rightAnswerUsed, so every game
            // made here starts NEW with the flag cleared.
            return new Game(gameId, State.NEW, false, 4, null);
        }
    }
}
