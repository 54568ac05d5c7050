/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.abtest.interstitial_game_end;

public final class ABTestEndGameServiceKt {
}
