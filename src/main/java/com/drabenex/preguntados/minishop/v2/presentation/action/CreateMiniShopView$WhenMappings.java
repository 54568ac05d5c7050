/*
 * Fills a table indexed by MinishopType ordinal with case numbers: 1 for SINGLE_PRODUCT and 2 for
 * MULTI_PRODUCT. Any other ordinal keeps 0.
 */
package com.drabenex.preguntados.minishop.v2.presentation.action;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopType;

public final class CreateMiniShopView$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MinishopType.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[MinishopType.SINGLE_PRODUCT.ordinal()] = 1;
        $EnumSwitchMapping$0[MinishopType.MULTI_PRODUCT.ordinal()] = 2;
    }
}
