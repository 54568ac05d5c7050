/*
 * Picks a right-answer icon for a multi-product item. find returns null unless some contained item
 * is of type RIGHT_ANSWER; otherwise the discounted price selects one of the ra drawables.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.core.domain.ItemType;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerMapper implements IconMapper {

    private final boolean containsRightAnswerItem(final MultiProductItem item) {
        return item.getItems().stream()
                .anyMatch(it -> it.getType() == ItemType.RIGHT_ANSWER);
    }

    /**
     * Thresholds are ascending exclusive bounds and the first match wins. A price of 15 passes <
     * 20 and gets ra_4. Any price of 50 or more, including 100 and above, yields ra_6.
     */
    private final int rightAnswerIconForPrice(final float price) {
        if (price < 2) {
            return R.drawable.ic_product_ra_1;
        } else if (price < 5) {
            return R.drawable.ic_product_ra_2;
        } else if (price < 10) {
            return R.drawable.ic_product_ra_3;
        } else if (price < 20) {
            return R.drawable.ic_product_ra_4;
        } else if (price < 50) {
            return R.drawable.ic_product_ra_5;
        } else if (price < 100) {
            return R.drawable.ic_product_ra_6;
        }
        return R.drawable.ic_product_ra_6;
    }

    @Override
    public Integer find(final MultiProductItem product) {
        Intrinsics.checkParameterIsNotNull(product, "product");

        // A null result is dropped by ItemIconMapper.byType, so this mapper only contributes when
        // the product holds a right-answer item.
        return containsRightAnswerItem(product)
                ? rightAnswerIconForPrice(product.getDiscountedPrice())
                : null;
    }
}
