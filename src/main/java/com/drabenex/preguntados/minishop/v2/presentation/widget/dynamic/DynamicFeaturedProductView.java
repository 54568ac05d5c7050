/*
 * A ConstraintLayout that shows a featured multi-product offer as a row of DynamicFeaturedItem
 * views. initialize walks the offer's items in list order. It builds and fills one item view per
 * entry and appends it to the LinearLayout that the inflated layout provides.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.Iterator;

public final class DynamicFeaturedProductView extends ConstraintLayout {

    static final KProperty[] delegatedProperties;
    private final Lazy itemsDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl itemsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DynamicFeaturedProductView.class), "items", "getItems()Landroid/widget/LinearLayout;");
        Reflection.property1(itemsProperty);
        properties[0] = itemsProperty;
        delegatedProperties = properties;
    }

    public DynamicFeaturedProductView(Context context) {
        // Mask 6 defaults both attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs, the form Android uses when inflating from XML, and defaults
        // defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public DynamicFeaturedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is Lazy and is first read in initialize, after the inflate on the next line.
        this.itemsDelegate = UIBindingsKt.bind(this, R.id.featured_items);
        LayoutInflater.from(context).inflate(R.layout.dynamic_featured_product, this, true);
    }

    // Default-arguments constructor: bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0.
    public DynamicFeaturedProductView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final LinearLayout getItems() {
        return (LinearLayout) this.itemsDelegate.getValue();
    }

    /**
     * Existing rows are kept, so a second call appends a second set; an empty item list adds
     * nothing.
     */
    public final void initialize(MultiProductItem featured) {
        Intrinsics.checkParameterIsNotNull(featured, "featured");
        Iterator iterator = featured.getItems().iterator();
        while(iterator.hasNext()) {
            // Cast to ProductItemView below; an element of another type throws ClassCastException.
            Object element = iterator.next();
            Context context = this.getContext();
            // This is the view's own context; DynamicFeaturedItem inflates its layout with it.
            Intrinsics.checkParameterIsNotNull(context, "context");
            DynamicFeaturedItem featuredItem = new DynamicFeaturedItem(context);
            featuredItem.initialize(((ProductItemView)element));
            // Added in iteration order, so the row shows the items in the order of the list.
            this.getItems().addView(featuredItem);
        }
    }
}
