/*
 * Builds an ItemView for a product and appends it to a LinearLayout. The view uses the layout's
 * context, is given match-parent, weighted layout params, and is filled from the product data. It
 * is then added and returned to the caller.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.ItemView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewExtensionsKt {
    public static final ItemView addAsItemView(ProductItemView productItemView, LinearLayout layout) {
        Intrinsics.checkParameterIsNotNull(productItemView, "$this$addAsItemView");
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Context context = layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "layout.context");
        ItemView view = new ItemView(context, null, 0, 6, null);
        // With weight 1 every item added this way gets an
        // equal share of the LinearLayout.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // The view is populated from the product before addView, so it is already filled in when
        // it joins the layout.
        view.initialize(productItemView);
        layout.addView(view);
        return view;
    }
}
