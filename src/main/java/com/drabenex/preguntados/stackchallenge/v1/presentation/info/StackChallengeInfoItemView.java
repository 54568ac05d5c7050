/*
 * A FrameLayout row that inflates a two-text layout into itself and exposes setters for its name
 * and value texts. The one- and two-argument constructors go through the mask constructor to the
 * three-argument one, and that is where the layout is inflated. Both text views are Lazy bindings
 * created from their ids and cast to CustomFontTextView in the private getters.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StackChallengeInfoItemView extends FrameLayout {

    /**
     * Property metadata, with index 0 for the name view and index 1 for the value view.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoItemView.class), "itemNameTextView", "getItemNameTextView()Lcom/drabenex/tools/widget/CustomFontTextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoItemView.class), "itemValueTextView", "getItemValueTextView()Lcom/drabenex/tools/widget/CustomFontTextView;"))};
    /**
     * Lazy bindings that only resolve on first use, after the constructor has inflated the layout.
     */
    private final Lazy itemNameView = UIBindingsKt.bind(this, R.id.item_name);
    private final Lazy itemValueView = UIBindingsKt.bind(this, R.id.item_value);

    public StackChallengeInfoItemView(Context context) {
        // Mask 6 is 2 | 4, so both the attribute set and the style attribute fall back, to null
        // and 0.
        this(context, null, 0, 6, null);
    }

    public StackChallengeInfoItemView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and uses a style attribute of 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Bit 2 of the mask drops the attribute set, bit 4 the default style attribute
    public StackChallengeInfoItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The marker argument is not read; only the mask bits choose which values fall back.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StackChallengeInfoItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The two-argument inflate attaches the layout to this view, so the item_name and
        // item_value views become its children before any setter runs.
        LayoutInflater.from(context).inflate(R.layout.view_stack_challenge_info_item, this);
    }

    public final void setItemName(String name) {
        // A null name makes this check throw before the text is touched, and setItemValue does the
        // same for a null value.
        Intrinsics.checkParameterIsNotNull(name, "name");
        getItemNameTextView().setText(name);
    }

    public final void setItemValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        getItemValueTextView().setText(value);
    }

    private final CustomFontTextView getItemNameTextView() {
        Lazy lazy = this.itemNameView;
        KProperty property = properties[0];
        // Casts the bound view. The first call resolves it, and later calls reuse it.
        return (CustomFontTextView) lazy.getValue();
    }

    private final CustomFontTextView getItemValueTextView() {
        Lazy lazy = this.itemValueView;
        KProperty property = properties[1];
        return (CustomFontTextView) lazy.getValue();
    }
}
