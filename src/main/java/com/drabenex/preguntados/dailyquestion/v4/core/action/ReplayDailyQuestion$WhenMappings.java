/*
 * Maps each ReplayPrice.Type ordinal to a branch number for ReplayDailyQuestion.toCurrency; any
 * type not listed keeps 0 and reaches that method's error branch.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;

public final class ReplayDailyQuestion$WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ReplayPrice.Type.values().length];

    static {
        $EnumSwitchMapping$0[ReplayPrice.Type.CREDITS.ordinal()] = 1;
        $EnumSwitchMapping$0[ReplayPrice.Type.VIDEO_REWARD.ordinal()] = 2;
    }
}
