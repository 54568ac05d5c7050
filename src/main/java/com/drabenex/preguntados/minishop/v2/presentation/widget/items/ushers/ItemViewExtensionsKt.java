/*
 * Holds the 20-pixel gap the ushers put between neighbouring items. It also has a helper that
 * builds an ItemView for a product, attaches it to a ConstraintLayout and returns it for
 * placement.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewExtensionsKt {

    public static final int ItemMargin = 20;

    public static final ItemView addAsItemView(ProductItemView productItemView, ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(productItemView, "$this$addAsItemView");
        Intrinsics.checkNotNullParameter(constraintLayout, "layout");
        Context context = constraintLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "layout.context");
        ItemView itemView = new ItemView(context, (AttributeSet)null, 0);
        // A 0 by 0 size is MATCH_CONSTRAINT in ConstraintLayout. The view therefore has no size of
        // its own and takes its width and height from the constraints an usher adds later.
        itemView.setLayoutParams((ViewGroup.LayoutParams)(new ConstraintLayout.LayoutParams(0, 0)));
        itemView.initialize(productItemView);
        constraintLayout.addView((View)itemView);
        return itemView;
    }
}
