/*
 * Holds a shared spacing constant and a helper that builds an ItemView for a product item and adds
 * it to a ConstraintLayout.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.ushers;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.presentation.widget.items.ItemView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewExtensionsKt {
    /**
     * Gap between neighbouring items, passed as the margin argument of ConstraintSet.connect by
     * the ushers.
     */
    public static final int ItemMargin = 20;

    public static final ItemView addAsItemView(
            final ProductItemView productItem,
            final ConstraintLayout layout)
    {
        Intrinsics.checkExpressionValueIsNotNull(productItem, "$this$addAsItemView");
        Intrinsics.checkParameterIsNotNull(layout, "layout");

        Context context = layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "layout.context");

        ItemView view = new ItemView(context, null, 0, 6, null);
        // A width and height of 0 mean match-constraint in ConstraintLayout, so the view's size
        // comes from the constraints an usher applies later.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        view.initialize(productItem);

        layout.addView(view);
        return view;
    }
}
