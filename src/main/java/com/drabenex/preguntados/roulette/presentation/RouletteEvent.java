/*
 * Abstract base for roulette events whose package-private constructor keeps subclasses, such as
 * ShowBonus, in this package.
 */
package com.drabenex.preguntados.roulette.presentation;

public abstract class RouletteEvent {

    RouletteEvent() {}
}
