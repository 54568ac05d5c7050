/*
 * Single row of a featured product, inflated into this view at construction. It shows an icon
 * chosen from the item's type and the item's amount as text.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.databinding.DynamicFeaturedItemV6Binding;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;

import kotlin.NoWhenBranchMatchedException;

public final class DynamicFeaturedItem extends ConstraintLayout {
    private final DynamicFeaturedItemV6Binding binding;

    public DynamicFeaturedItem(Context context) {
        super(context);
        DynamicFeaturedItemV6Binding it = DynamicFeaturedItemV6Binding.inflate(LayoutInflater.from(context), this);
        this.binding = it;
    }

    private final int getIconResource(ProductItemView view) {
        // Each of the four known types maps to its own drawable, and any other value throws
        // NoWhenBranchMatchedException, so a new type needs its own case here.
        switch (view.getType()) {
            case CREDIT:
                return R.drawable.ic_credits_rotated;
            case LIFE:
                return R.drawable.ic_live;
            case COIN:
                return R.drawable.ic_coin;
            case RIGHT_ANSWER:
                return R.drawable.ic_right_answer;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void initialize(ProductItemView item) {
        this.binding.icon.setImageResource(getIconResource(item));
        TextView textView = this.binding.dynamicAmount;
        // String.valueOf gives the amount's plain text form, with no grouping or units.
        textView.setText(String.valueOf(item.getAmount()));
    }

}
