/*
 * Picks a credit icon for products that contain at least one credit item, graded by the product's
 * discounted price. For any other product find returns null, so ItemIconMapper moves on to its
 * next mapper.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;

import java.util.Collection;
import java.util.List;

public final class CreditIconMapper implements IconMapper {
    private final boolean hasCreditItem(MultiProductItem multiProductItem) {
        List<ProductItemView> items = multiProductItem.getItems();
        // An empty item list skips the loop and gives false, so find returns null.
        if (!(items instanceof Collection) || !items.isEmpty()) {
            for (ProductItemView type : items) {
                if (type.getType() == ItemType.CREDIT) {
                    return true;
                }
            }
        }
        return false;
    }

    private final int creditIconFor(float price) {
        // Each bound is exclusive and is checked from the lowest up: 1.99 gives credit_1, 7.5
        // gives credit_3 (not below 5 but below 10), and 100 or more gives credit_7.
        return price < ((float) 2) ? R.drawable.ic_product_credit_1 : price < ((float) 5) ? R.drawable.ic_product_credit_2 : price < ((float) 10) ? R.drawable.ic_product_credit_3 : price < ((float) 20) ? R.drawable.ic_product_credit_4 : price < ((float) 50) ? R.drawable.ic_product_credit_5 : price < ((float) 100) ? R.drawable.ic_product_credit_6 : R.drawable.ic_product_credit_7;
    }

    @Override // com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper.IconMapper
    public Integer find(MultiProductItem multiProductItem) {
        if (hasCreditItem(multiProductItem)) {
            return Integer.valueOf(creditIconFor(multiProductItem.getDiscountedPrice()));
        }
        return null;
    }
}
