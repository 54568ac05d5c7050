/*
 * Defines a single-method callback taking no arguments and returning nothing.
 */
package com.drabenex.preguntados.dashboard.presentation;

public interface Action {

    public abstract void invoke();
}
