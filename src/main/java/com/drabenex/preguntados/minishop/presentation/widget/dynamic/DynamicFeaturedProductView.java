/*
 * Displays a featured product as a row of its component items. Every constructor path ends in the
 * three-argument constructor, which inflates the layout. After that, initialize walks the
 * product's items in list order. For each entry it builds a DynamicFeaturedItem, fills it from
 * that entry and appends it to the featuredItems container of the binding.
 */
package com.drabenex.preguntados.minishop.presentation.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.databinding.DynamicFeaturedProductBinding;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicFeaturedProductView extends ConstraintLayout {

    private final DynamicFeaturedProductBinding binding;

    public DynamicFeaturedProductView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set falls back to null and the style
        // attribute falls back to 0.
        this(context, null, 0, 6, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and only defaults the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        DynamicFeaturedProductBinding inflate = DynamicFeaturedProductBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DynamicFeaturedProductBi…ater.from(context), this)");
        this.binding = inflate;
    }

    // Applies the default values for the arguments flagged in mask.
    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void initialize(MultiProductItem multiProductItem) {
        Intrinsics.checkExpressionValueIsNotNull(multiProductItem, "featured");
        // An empty item list adds no children; each call appends after any views already in
        // featuredItems.
        for (ProductItemView productItemView : multiProductItem.getItems()) {
            Context context = getContext();
            Intrinsics.checkParameterIsNotNull(context, "context");
            DynamicFeaturedItem dynamicFeaturedItem = new DynamicFeaturedItem(context);
            dynamicFeaturedItem.initialize(productItemView);
            this.binding.featuredItems.addView(dynamicFeaturedItem);
        }
    }
}
