/*
 * Picks a right-answer icon for products that hold at least one right-answer item, graded by the
 * discounted price, and returns null otherwise. If a product also holds credits, ItemIconMapper
 * uses the credit icon, because CreditIconMapper is listed first.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;

import java.util.Collection;
import java.util.List;

public final class RightAnswerMapper implements IconMapper {
    private final boolean hasRightAnswerItem(MultiProductItem multiProductItem) {
        List<ProductItemView> items = multiProductItem.getItems();
        // An empty list gives false without entering the loop.
        if (!(items instanceof Collection) || !items.isEmpty()) {
            for (ProductItemView type : items) {
                if (type.getType() == ItemType.RIGHT_ANSWER) {
                    return true;
                }
            }
        }
        return false;
    }

    private final int rightAnswerIconFor(float price) {
        // Bounds are exclusive and are checked from the lowest up: 3 gives ra_2 and 19.99 gives
        // ra_4.
        return price < ((float) 2) ? R.drawable.ic_product_ra_1 : price < ((float) 5) ? R.drawable.ic_product_ra_2 : price < ((float) 10) ? R.drawable.ic_product_ra_3 : price < ((float) 20) ? R.drawable.ic_product_ra_4 : price < ((float) 50) ? R.drawable.ic_product_ra_5 : price < ((float) 100) ? R.drawable.ic_product_ra_6 : R.drawable.ic_product_ra_6;
    }

    @Override // com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper.IconMapper
    public Integer find(MultiProductItem multiProductItem) {
        if (hasRightAnswerItem(multiProductItem)) {
            return Integer.valueOf(rightAnswerIconFor(multiProductItem.getDiscountedPrice()));
        }
        return null;
    }
}
