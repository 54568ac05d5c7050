/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

public final class CollectBonusRouletteABTestServiceKt {
}
