/*
 * Maps MinishopType ordinals to switch labels: SINGLE_PRODUCT's slot holds 1, MULTI_PRODUCT's
 * holds 2, and every remaining slot keeps 0.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.core.domain.MinishopType;

public final class CreateMiniShopViewV6Dynamic$WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[MinishopType.values().length];

    static {
        $EnumSwitchMapping$0[MinishopType.SINGLE_PRODUCT.ordinal()] = 1;
        $EnumSwitchMapping$0[MinishopType.MULTI_PRODUCT.ordinal()] = 2;
    }
}
