/*
 * Chooses a right-answer icon for a product. find returns null unless one of its items has type
 * RIGHT_ANSWER; otherwise it maps the product's discounted price to an ra drawable by price
 * bracket. ItemIconMapper consults it after the credit mapper, so its icon wins when both apply.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerMapper implements IconMapper {

    @Override
    public Integer find(MultiProductItem product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Integer result = null;
        // A null result tells ItemIconMapper to ignore this mapper for the product.
        if (hasRightAnswerItem(product)) {
            result = iconForPrice(product.getDiscountedPrice());
        }
        return  result;
    }

    private boolean hasRightAnswerItem(MultiProductItem product) {
        boolean result = false;
        List<ProductItemView> items = product.getItems();
        if (!items.isEmpty()) {
            Iterator iterator = items.iterator();
            // Stops at the first RIGHT_ANSWER item. An exhausted iterator returns false, so items
            // of other types alone never count.
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
            } while (((ProductItemView) iterator.next()).getType() != ItemType.RIGHT_ANSWER);
            result = true;
        }
        return result;
    }

    private int iconForPrice(float price) {
        int result;
        // Each bracket excludes its upper bound: 1.99 gives ra_1, exactly 2 gives ra_2, 9.99 gives
        // ra_3, and 49.99 gives ra_5. Negative prices fall into the first bracket.
        if (price < (float) 2) {
            result = R.drawable.ic_product_ra_1;
        } else if (price < (float) 5) {
            result = R.drawable.ic_product_ra_2;
        } else if (price < (float) 10) {
            result = R.drawable.ic_product_ra_3;
        } else if (price < (float) 20) {
            result = R.drawable.ic_product_ra_4;
        } else if (price < (float) 50) {
            result = R.drawable.ic_product_ra_5;
        } else if (price < (float) 100) {
            result = R.drawable.ic_product_ra_6;
        } else {
            result = R.drawable.ic_product_ra_6;
        }
        return result;
    }
}
