/*
 * Container that renders a multi-product item as rows of icon and amount. The constructors inflate
 * its layout into this view. initialize builds one DynamicFeaturedItem per product entry, fills
 * it, and appends it to the featured items container.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.databinding.DynamicFeaturedProductV6Binding;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DynamicFeaturedProductView extends ConstraintLayout {

    private final DynamicFeaturedProductV6Binding binding;

    public DynamicFeaturedProductView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attr, int attr2) {
        super(context, attr, attr2);
        DynamicFeaturedProductV6Binding it = DynamicFeaturedProductV6Binding.inflate(LayoutInflater.from(context), this);
        this.binding = it;
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet, int attr2, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 2 turns the attribute set into null and bit 4 turns the style attribute into 0,
        // matching the 6 and 4 from the shorter constructors.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : attr2);
    }

    public final void initialize(MultiProductItem featured) {
        for (ProductItemView view : featured.getItems()) {
            Context context = getContext();
            DynamicFeaturedItem itemXml = new DynamicFeaturedItem(context);
            itemXml.initialize(view);
            // Rows follow the order of getItems and nothing is removed first, so a second
            // initialize call adds a second set.
            this.binding.featuredItems.addView(itemXml);
        }
    }
}
