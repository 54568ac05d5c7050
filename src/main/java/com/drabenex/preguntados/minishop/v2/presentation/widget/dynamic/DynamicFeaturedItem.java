/*
 * A row that shows one product item as an icon plus its amount. initialize picks the drawable from
 * the item's type and writes the amount as plain text, into views that the inflated layout
 * supplies.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.NoWhenBranchMatchedException;

public final class DynamicFeaturedItem extends ConstraintLayout {

    static final KProperty[] delegatedProperties;
    /**
     * Both bindings are Lazy and are first read in initialize, after the constructor has inflated
     * the layout.
     */
    private final Lazy amountDelegate;
    private final Lazy iconDelegate;

    static {
        // Kotlin property metadata for the two delegates, in field order icon then amount; nothing
        // in this class reads it.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl iconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DynamicFeaturedItem.class), "icon", "getIcon()Landroid/widget/ImageView;");
        Reflection.property1(iconProperty);
        properties[0] = iconProperty;
        PropertyReference1Impl amountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DynamicFeaturedItem.class), "amount", "getAmount()Landroid/widget/TextView;");
        Reflection.property1(amountProperty);
        properties[1] = amountProperty;
        delegatedProperties = properties;
    }

    public DynamicFeaturedItem(Context context) {
        super(context);
        this.iconDelegate = UIBindingsKt.bind(this, R.id.icon);
        this.amountDelegate = UIBindingsKt.bind(this, R.id.dynamic_amount);
        LayoutInflater.from(context).inflate(R.layout.dynamic_featured_item, this, true);
    }

    private final TextView getAmount() {
        return (TextView) this.amountDelegate.getValue();
    }

    private final ImageView getIcon() {
        return (ImageView) this.iconDelegate.getValue();
    }

    /**
     * Each of the four types has its own drawable. A type outside them reaches the default branch
     * and throws, and a null type throws NullPointerException from the switch itself.
     */
    private final int getIconFor(ProductItemView item) {
        switch(item.getType()) {
            case RIGHT_ANSWER: {
                return R.drawable.ic_right_answer;
            }
            case COIN: {
                return R.drawable.ic_coin;
            }
            case LIFE: {
                return R.drawable.ic_live;
            }
            case CREDIT: {
                return R.drawable.ic_credits_rotated;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Can be called again to overwrite the icon and amount; nothing is appended.
     */
    public final void initialize(ProductItemView item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.getIcon().setImageResource(this.getIconFor(item));
        // No formatting is applied: an amount of 1500 shows as "1500".
        this.getAmount().setText(String.valueOf(item.getAmount()));
    }
}
