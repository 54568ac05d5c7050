/*
 * Lays out product items side by side in a horizontal row that fills its parent, with a divider
 * drawable between them. The three-argument constructor inflates the container layout into this
 * view and sets the layout params, orientation and dividers; the shorter constructors and the mask
 * constructor all lead into it. setup then hands each ProductItemView, in list order, to
 * addAsItemView together with this container.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers.ItemViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class ItemContainerView extends LinearLayout {
    public ItemContainerView(Context context) {
        // Mask 6 sets bits 2 and 4, so the mask constructor passes a null attribute set and a zero
        // style.
        this(context, null, 0, 6, null);
    }

    public ItemContainerView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attribute set is kept and the style becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ItemContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_container_view_v6, this, true);
        // The container fills its parent in both directions.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.HORIZONTAL);
        // The value 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers are drawn only between
        // children, not before the first one or after the last.
        setShowDividers(2);
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.dynamic_product_minishop_item_divider));
    }

    // Applies default arguments for the bits set in mask
    public ItemContainerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * An empty list adds nothing to the container.
     */
    public final void setup(List<ProductItemView> list) {
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ProductItemView item : list) {
            arrayList.add(ItemViewExtensionsKt.addAsItemView(item, this));
        }
    }
}
