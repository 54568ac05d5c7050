/*
 * One labelled row of the info screen: a FrameLayout that inflates its own row layout into itself
 * and exposes showName and showValue to set the two texts. The two text views are bound lazily by
 * id, so they are looked up only after the constructor has inflated the layout.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StackChallengeInfoItemView extends FrameLayout {

    /**
     * Property references for the two lazy text views: index 0 for the name and 1 for the value.
     */
    static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoItemView.class), "itemNameTextView", "getItemNameTextView()Lcom/drabenex/tools/widget/CustomFontTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoItemView.class), "itemValueTextView", "getItemValueTextView()Lcom/drabenex/tools/widget/CustomFontTextView;"))};

    /**
     * Field initialisers run before the constructor body inflates the layout, so these lookups
     * must stay deferred until the first getValue.
     */
    private final Lazy itemNameTextView$delegate = UIBindingsKt.bind(this, R.id.item_name);
    private final Lazy itemValueTextView$delegate = UIBindingsKt.bind(this, R.id.item_value);

    private final CustomFontTextView getItemNameTextView() {
        Lazy lazy = this.itemNameTextView$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (CustomFontTextView) lazy.getValue();
    }

    private final CustomFontTextView getItemValueTextView() {
        Lazy lazy = this.itemValueTextView$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (CustomFontTextView) lazy.getValue();
    }

    /**
     * Rejects a null name with an exception before touching the view.
     */
    public final void showName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        getItemNameTextView().setText(name);
    }

    /**
     * Same null check for the value text.
     */
    public final void showValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        getItemValueTextView().setText(value);
    }

    /**
     * Inflating with this as the root attaches the row's children directly to this FrameLayout;
     * the other two constructors pass null attributes or a 0 style and end here.
     */
    public StackChallengeInfoItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_stack_challenge_info_item, this);
    }

    /**
     * Code-only constructor with no attributes and no default style.
     */
    public StackChallengeInfoItemView(Context context) {
        this(context, null, 0);
    }

    /**
     * Constructor used when the row is inflated from XML; a defStyleAttr of 0 applies no theme
     * default style.
     */
    public StackChallengeInfoItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
