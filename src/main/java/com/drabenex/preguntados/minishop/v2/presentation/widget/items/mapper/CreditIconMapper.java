/*
 * Chooses a credit icon for a product. find returns null unless one of the product's items has
 * type CREDIT; otherwise it maps the product's discounted price to a credit drawable by price
 * bracket. ItemIconMapper asks it alongside the other mappers.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.mapper;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CreditIconMapper implements IconMapper {

    @Override
    public Integer find(MultiProductItem product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Integer result = null;
        // Only products that carry a credit item get an icon, and null tells ItemIconMapper that
        // this mapper does not apply.
        if (hasCreditItem(product)) {
            result = iconForPrice(product.getDiscountedPrice());
        }
        return  result;
    }

    private boolean hasCreditItem(MultiProductItem product) {
        boolean result = false;
        List<ProductItemView> items = product.getItems();
        if (!items.isEmpty()) {
            Iterator iterator = items.iterator();
            // Scans until the first CREDIT item and stops there. Running out of items returns
            // false, so a list with no credit item gives false.
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
            } while (((ProductItemView) iterator.next()).getType() != ItemType.CREDIT);
            result = true;
        }
        return result;
    }

    private int iconForPrice(float price) {
        int result;
        // Each bracket excludes its upper bound: 1.99 gives icon 1, exactly 2 gives icon 2, 49.99
        // gives icon 5, and 100 or more gives icon 7. Negative prices land on icon 1, and a NaN
        // price fails every comparison and lands on icon 7.
        if (price < (float) 2) {
            result = R.drawable.ic_product_credit_1;
        } else if (price < (float) 5) {
            result = R.drawable.ic_product_credit_2;
        } else if (price < (float) 10) {
            result = R.drawable.ic_product_credit_3;
        } else if (price < (float) 20) {
            result = R.drawable.ic_product_credit_4;
        } else if (price < (float) 50) {
            result = R.drawable.ic_product_credit_5;
        } else if (price < (float) 100) {
            result = R.drawable.ic_product_credit_6;
        } else {
            result = R.drawable.ic_product_credit_7;
        }
        return result;
    }
}
