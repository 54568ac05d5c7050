/*
 * Holds a static lookup, built once when the class loads, that turns a Reward.Type into a small
 * number for a switch.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

// Maps each reward type ordinal to its switch case index.
public final class EconomyV2$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to every Reward.Type constant, so any type not set below keeps 0, and the five
        // listed types get 1 to 5 in the order shown.
        int[] mapping = new int[Reward.Type.values().length];
        mapping[Reward.Type.CREDITS.ordinal()] = 1;
        mapping[Reward.Type.GEMS.ordinal()] = 2;
        mapping[Reward.Type.RIGHT_ANSWERS.ordinal()] = 3;
        mapping[Reward.Type.COINS.ordinal()] = 4;
        mapping[Reward.Type.LIVES.ordinal()] = 5;
        $EnumSwitchMapping$0 = mapping;
    }
}
