/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.classic.game.core.service;

public final class NextMatchABTestServiceKt {
}
