/*
 * Holds the ItemMargin spacing the ushers put between items. It also builds an ItemView for a
 * product, adds it to a ConstraintLayout and returns it.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.v1.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ItemView;

public final class ItemViewExtensionsKt {
    public static final int ItemMargin = 20;

    public static final ItemView addAsItemView(ProductItemView productItemView, ConstraintLayout constraintLayout) {
        Context context = constraintLayout.getContext();
        ItemView itemView = new ItemView(context, null, 0, 6, null);
        // A 0 by 0 size in ConstraintLayout means match-constraint, so the view's size comes from
        // the constraints an usher applies later.
        itemView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        itemView.initialize(productItemView);
        constraintLayout.addView(itemView);
        return itemView;
    }
}
