/*
 * A two-valued flag that is either LOADING or NOT_LOADING.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

public enum State {
    LOADING, NOT_LOADING
}
