/*
 * Shared singleton loading state with no view position attached, the counterpart of LOADING.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

public final class LOADING_NO_INFO extends State {
    public static final LOADING_NO_INFO INSTANCE = new LOADING_NO_INFO();

    private LOADING_NO_INFO() {
        super(null);
    }
}
