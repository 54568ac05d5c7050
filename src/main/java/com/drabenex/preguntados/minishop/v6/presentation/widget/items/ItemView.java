/*
 * Shows one product item as an icon together with its amount. The constructors inflate the item
 * layout once into a view binding. initialize then gives the view a fresh id and, based on the
 * item's type, uses setImageAndAmount to set the matching drawable and the amount text.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.databinding.ItemViewV6Binding;
import com.drabenex.preguntados.minishop.v6.core.domain.ItemType;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemView extends ConstraintLayout {
    /**
     * Holds the inflated child views; it is set once in the constructor and read by
     * setImageAndAmount.
     */
    private final ItemViewV6Binding binding;

    public ItemView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ItemViewV6Binding inflate = ItemViewV6Binding.inflate(LayoutInflater.from(context), this);
        this.binding = inflate;
    }

    // Applies default arguments for the bits set in mask
    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @SuppressLint({"SetTextI18n"})
    private final void setImageAndAmount(int imageRes, int amount) {
        this.binding.image.setImageResource(imageRes);
        TextView textView = this.binding.amount;
        textView.setText(String.valueOf(amount));
    }

    public final void initialize(ProductItemView productItemView) {
        // A generated id keeps this view distinct from other views that get generated ids, so
        // several items can share one parent.
        setId(View.generateViewId());
        ItemType type = productItemView.getType();
        switch (type) {
            case CREDIT:
                setImageAndAmount(R.drawable.minishop_credits, productItemView.getAmount());
                break;
            case COIN:
                setImageAndAmount(R.drawable.coins, productItemView.getAmount());
                break;
            case LIFE:
                setImageAndAmount(R.drawable.lives, productItemView.getAmount());
                break;
            case RIGHT_ANSWER:
                setImageAndAmount(R.drawable.right_answers, productItemView.getAmount());
                break;
            // For types without a case here, the image and amount stay as the layout inflated
            // them.
            default:
                break;
        }
    }
}
