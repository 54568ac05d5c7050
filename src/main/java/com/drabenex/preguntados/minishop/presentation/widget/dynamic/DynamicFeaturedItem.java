/*
 * Renders one product entry as a small icon next to its amount. A caller constructs it with a
 * Context, which inflates the layout into this view. It then calls initialize with a
 * ProductItemView, which picks the drawable through getIconResource from the item's type and
 * writes the amount as plain digits into the text view.
 */
package com.drabenex.preguntados.minishop.presentation.widget.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.core.domain.ItemType;
import com.drabenex.preguntados.minishop.databinding.DynamicFeaturedItemBinding;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicFeaturedItem extends ConstraintLayout {

    /**
     * Holds the inflated child views; it is set once in the constructor and only read by
     * initialize.
     */
    private final DynamicFeaturedItemBinding binding;

    public DynamicFeaturedItem(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        DynamicFeaturedItemBinding inflate = DynamicFeaturedItemBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DynamicFeaturedItemBindi…ater.from(context), this)");
        this.binding = inflate;
    }

    /**
     * Maps each of the four handled ItemType values to its drawable; any other type throws
     * NoWhenBranchMatchedException instead of returning a resource.
     */
    private final int getIconResource(ProductItemView item) {
        int iconRes;
        ItemType type = item.getType();
        switch (type) {
            case RIGHT_ANSWER:
                iconRes = R.drawable.ic_right_answer;
                break;
            case COIN:
                iconRes = R.drawable.ic_coin;
                break;
            case LIFE:
                iconRes = R.drawable.ic_live;
                break;
            case CREDIT:
                iconRes = R.drawable.ic_credits_rotated;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return iconRes;
    }

    public final void initialize(ProductItemView productItemView) {
        Intrinsics.checkExpressionValueIsNotNull(productItemView, "item");
        this.binding.icon.setImageResource(getIconResource(productItemView));
        TextView textView = this.binding.dynamicAmount;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.dynamicAmount");
        // The amount is shown bare, with no prefix, so 25 becomes "25".
        textView.setText(String.valueOf(productItemView.getAmount()));
    }
}
