/*
 * Picks a credit icon for a multi-product item. find returns null unless some contained item is of
 * type CREDIT; otherwise it sorts the discounted price into one of seven drawables.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.core.domain.ItemType;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class CreditIconMapper implements IconMapper {

    private final boolean containsCreditItem(final MultiProductItem item) {
        return item.getItems().stream()
                .anyMatch(it -> it.getType() == ItemType.CREDIT);
    }

    /**
     * Thresholds are exclusive upper bounds checked in ascending order, so the first match wins. A
     * price of 7.5 fails the < 2 and < 5 checks, passes < 10 and gets credit_3. A price of exactly
     * 100 or more falls through to credit_7.
     */
    private final int creditIconForPrice(final float price) {
        if (price < 2) {
            return R.drawable.ic_product_credit_1;
        } else if (price < 5) {
            return R.drawable.ic_product_credit_2;
        } else if (price < 10) {
            return R.drawable.ic_product_credit_3;
        } else if (price < 20) {
            return R.drawable.ic_product_credit_4;
        } else if (price < 50) {
            return R.drawable.ic_product_credit_5;
        } else if (price < 100) {
            return R.drawable.ic_product_credit_6;
        }
        return R.drawable.ic_product_credit_7;
    }

    @Override
    public Integer find(final MultiProductItem product) {
        Intrinsics.checkParameterIsNotNull(product, "product");

        return containsCreditItem(product)
                ? creditIconForPrice(product.getDiscountedPrice())
                : null;
    }
}
