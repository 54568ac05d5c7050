/*
 * Singleton state a roulette takes when no other state is given.
 */
package com.drabenex.preguntados.roulette.domain.model;

public final class InitialState extends State {

    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super(null);
    }
}
