/*
 * Table indexed by Skin ordinal, where ORIGINAL holds 1 and every other skin keeps the array
 * default 0.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

public final class RouletteResourcesProvider$Companion$WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[BonusRoulette.Skin.values().length];

    static {
        $EnumSwitchMapping$0[BonusRoulette.Skin.ORIGINAL.ordinal()] = 1;
    }
}
