/*
 * Shows one product entry as an icon, a plural name and an "x"-prefixed amount. The constructor
 * inflates item_view, and the three child views are bound lazily and resolved on first use through
 * their getters. initialize first gives the view a freshly generated id, so a parent can refer to
 * it. It then picks the icon and name string for the item's type and writes all three children
 * through showItem.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ItemView extends ConstraintLayout {

    /**
     * Field initializers run before the constructor body inflates the layout; binding lazily means
     * each child is looked up only on first access, after inflation.
     */
    private final Lazy imageView$delegate = UIBindingsKt.bind(this, R.id.image);
    private final Lazy nameTextView$delegate = UIBindingsKt.bind(this, R.id.name);
    private final Lazy amountTextView$delegate = UIBindingsKt.bind(this, R.id.amount);

    public ItemView(Context context) {
        this(context, null, 0);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkParameterIsNotNull(context, "context");

        LayoutInflater.from(context).inflate(R.layout.item_view, this, true);
    }

    private final ImageView getImageView() {
        return (ImageView) imageView$delegate.getValue();
    }

    private final TextView getNameTextView() {
        return (TextView) nameTextView$delegate.getValue();
    }

    private final TextView getAmountTextView() {
        return (TextView) amountTextView$delegate.getValue();
    }

    @SuppressLint({"SetTextI18n"})
    private final void showItem(int imageResource, String name, int amount) {
        getImageView().setImageResource(imageResource);
        getNameTextView().setText(name);
        getAmountTextView().setText("x" + amount);
    }

    public final void initialize(ProductItemView productItem) {
        Intrinsics.checkParameterIsNotNull(productItem, "productItem");

        // generateViewId returns a new id on every call, so calling initialize again changes the
        // id, and an id read earlier will no longer match this view.
        setId(View.generateViewId());
        // Only the four listed types write to the children; any other type leaves them as
        // inflated, though the new id is still set. A null type throws here, since Java's switch
        // on an enum dereferences it.
        switch (productItem.getType()) {
            case COIN:
                showItem(R.drawable.coins, getContext().getString(R.string.coin_plural),
                        productItem.getAmount());
                break;
            case CREDIT:
                showItem(R.drawable.minishop_credits, getContext().getString(R.string.credit_plural),
                        productItem.getAmount());
                break;
            case LIFE:
                showItem(R.drawable.lives, getContext().getString(R.string.life_plural),
                        productItem.getAmount());
                break;
            case RIGHT_ANSWER:
                showItem(R.drawable.right_answers, getContext().getString(R.string.right_answer_plural),
                        productItem.getAmount());
                break;
        }
    }

    /**
     * Property references for the three lazily bound views, in the same order as their delegate
     * fields.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemView.class), "imageView", "getImageView()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemView.class), "nameTextView", "getNameTextView()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemView.class), "amountTextView",
                    "getAmountTextView()Landroid/widget/TextView;"))};

}
