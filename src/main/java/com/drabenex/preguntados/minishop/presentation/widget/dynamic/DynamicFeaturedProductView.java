package com.drabenex.preguntados.minishop.presentation.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.databinding.DynamicFeaturedProductBinding;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;

import m.f0.d.g_2;
import m.f0.d.m_2;

/**
 * Shows one DynamicFeaturedItem per entry of a MultiProductItem.
 */
public final class DynamicFeaturedProductView extends ConstraintLayout {

    private final DynamicFeaturedProductBinding binding;

    public DynamicFeaturedProductView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and only defaults defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        m_2.c(context, "context");
        DynamicFeaturedProductBinding inflate = DynamicFeaturedProductBinding.inflate(LayoutInflater.from(context), this);
        m_2.b(inflate, "DynamicFeaturedProductBi…ater.from(context), this)");
        this.binding = inflate;
    }

    // Applies the default values for the arguments flagged in mask.
    public DynamicFeaturedProductView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, g_2 marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Children are only appended here and never removed, so a second call adds a second copy of
     * every entry.
     */
    public final void initialize(MultiProductItem multiProductItem) {
        m_2.c(multiProductItem, "featured");
        for (ProductItemView productItemView : multiProductItem.getItems()) {
            // Each child uses this view's context, so it gets the same theme.
            Context context = getContext();
            m_2.b(context, "context");
            DynamicFeaturedItem dynamicFeaturedItem = new DynamicFeaturedItem(context);
            dynamicFeaturedItem.initialize(productItemView);
            this.binding.featuredItems.addView(dynamicFeaturedItem);
        }
    }
}
