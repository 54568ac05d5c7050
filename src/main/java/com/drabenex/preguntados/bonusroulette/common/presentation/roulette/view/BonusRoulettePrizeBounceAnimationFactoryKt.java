/*
 * Holds the bounce scale values 1.0, 1.4 and 0.75 as private constants.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

public final class BonusRoulettePrizeBounceAnimationFactoryKt {
    private static final float initialScale = 1.0F;
    private static final float maxScale = 1.4F;
    private static final float minScale = 0.75F;
}
