/*
 * When the class loads, fills an array indexed by Reward.Type ordinal with the case numbers 1 to 5
 * used by the switch in EconomyGateway.toCurrencyData; any type not listed keeps 0.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

public final class EconomyV2$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Reward.Type.values().length];
        iArr[Reward.Type.CREDITS.ordinal()] = 1;
        iArr[Reward.Type.GEMS.ordinal()] = 2;
        iArr[Reward.Type.RIGHT_ANSWERS.ordinal()] = 3;
        iArr[Reward.Type.COINS.ordinal()] = 4;
        iArr[Reward.Type.LIVES.ordinal()] = 5;
        $EnumSwitchMapping$0 = iArr;
    }
}
