package com.drabenex.triviaintro.domain.exception;

/**
 * Asked for the intro game before CreateGameAction saved one.
 */
public final class GameNotLoaded extends RuntimeException {

    public GameNotLoaded() {
        super("The trivia intro game is not loaded");
    }
}
