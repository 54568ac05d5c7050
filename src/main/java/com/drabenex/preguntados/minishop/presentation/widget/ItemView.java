/*
 * Shows a single mini shop product as an icon, a label and an amount. Its three child views are
 * resolved lazily through UIBindingsKt.bind from the inflated item_view layout, and the whole view
 * starts invisible. initialize picks the icon and label from the product type and passes them with
 * the amount to showItem, which fills the children and only then makes the view visible.
 */
package com.drabenex.preguntados.minishop.presentation.widget;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.core.domain.ProductItemType;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ItemView extends ConstraintLayout {

    /**
     * Lazy holders that look up the child with the given id on first access; the getters cast
     * their values to ImageView or TextView.
     */
    private final Lazy imageView = UIBindingsKt.bind(this, R.id.image);

    private final Lazy nameTextView = UIBindingsKt.bind(this, R.id.name);

    private final Lazy amountTextView = UIBindingsKt.bind(this, R.id.amount);

    public ItemView(final Context context) {
        this(context, null);
    }

    public ItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_view, this, true);

        // INVISIBLE still reserves layout space, so an item that was never initialized keeps its
        // size in the container but shows nothing.
        hide();
    }

    /**
     * Each handled type sets a fixed drawable and label; a type matched by no case leaves the view
     * invisible with its children untouched.
     */
    public final void initialize(final ProductItemView productItem) {
        switch (productItem.getType()) {
            case COIN:
                showItem(R.drawable.coins, "Coins S I", productItem.getAmount());
                break;
            case CREDIT:
                showItem(R.drawable.minishop_credits, "Credits S I", productItem.getAmount());
                break;
            case LIFE:
                showItem(R.drawable.lives, "Lives S I", productItem.getAmount());
                break;
            case RIGHT_ANSWER:
                showItem(R.drawable.right_answers, "Right answers S I", productItem.getAmount());
                break;
        }
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    private void hide() {
        setVisibility(INVISIBLE);
    }

    private ImageView getImageView() {
        KProperty imageViewProperty = propertyDescriptors[0];

        return (ImageView) imageView.getValue();
    }

    private TextView getNameTextView() {
        KProperty nameTextViewProperty = propertyDescriptors[1];

        return (TextView) nameTextView.getValue();
    }

    private TextView getAmountTextView() {
        KProperty amountTextViewProperty = propertyDescriptors[2];

        return (TextView) amountTextView.getValue();
    }

    /**
     * The amount goes through String.valueOf because TextView.setText(int) would treat an int as a
     * string resource id, and show runs last so the view appears only after all three children are
     * filled.
     */
    private void showItem(int imageResource, String name, int amount) {
        getImageView().setImageResource(imageResource);
        getNameTextView().setText(name);
        getAmountTextView().setText(String.valueOf(amount));
        show();
    }

    // Property references backing the lazily bound views
    static final KProperty[] propertyDescriptors;

    static {
        // Array slots 0, 1 and 2 hold the descriptors for imageView, nameTextView and
        // amountTextView, the same indices the getters read.
        KProperty[] descriptors = new KProperty[3];
        PropertyReference1Impl imageViewDescriptor = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemView.class), "imageView", "getImageView()Landroid/widget/ImageView;");
        Reflection.property1(imageViewDescriptor);
        descriptors[0] = imageViewDescriptor;
        PropertyReference1Impl nameTextViewDescriptor = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemView.class), "nameTextView", "getNameTextView()Landroid/widget/TextView;");
        Reflection.property1(nameTextViewDescriptor);
        descriptors[1] = nameTextViewDescriptor;
        PropertyReference1Impl amountTextViewDescriptor = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemView.class), "amountTextView", "getAmountTextView()Landroid/widget/TextView;");
        Reflection.property1(amountTextViewDescriptor);
        descriptors[2] = amountTextViewDescriptor;
        propertyDescriptors = descriptors;
    }
}
