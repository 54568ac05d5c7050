/*
 * Abstract base for button states whose package-private constructor keeps every subclass in this
 * package.
 */
package com.drabenex.preguntados.roulette.presentation;

public abstract class ButtonState {

    ButtonState() {}
}
