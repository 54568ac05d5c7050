/*
 * Shared singleton state meaning no load is in progress.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

public final class NOT_LOADING extends State {
    public static final NOT_LOADING INSTANCE = new NOT_LOADING();

    private NOT_LOADING() {
        super(null);
    }
}
