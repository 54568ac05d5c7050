/*
 * Shows one item of a product as an image, a localized plural name and an amount such as "x5". A
 * caller constructs the view, which inflates its layout into itself, and then calls initialize
 * with a ProductItemView. initialize assigns a fresh view id and chooses the drawable and string
 * resource from the item's type. It passes them, with the amount, to bindItem, which writes all
 * three into the bound views.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.core.domain.ItemType;
import com.drabenex.preguntados.minishop.databinding.ItemViewBinding;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemView extends ConstraintLayout {

    /**
     * Child views of the inflated layout; they are created once in the constructor and written
     * only by bindItem.
     */
    private final ItemViewBinding binding;

    public ItemView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        ItemViewBinding inflate = ItemViewBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "ItemViewBinding.inflate(…ater.from(context), this)");
        this.binding = inflate;
    }

    // Applies the default values for the arguments flagged in mask.
    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor sets both bits, giving a null attribute set and
        // a style attribute of 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The lint warning is suppressed because the amount text is built by concatenation rather than
     * from a formatted string resource.
     */
    @SuppressLint({"SetTextI18n"})
    private final void bindItem(int imageRes, String name, int amount) {
        this.binding.image.setImageResource(imageRes);
        TextView textView = this.binding.name;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.name");
        textView.setText(name);
        TextView amountView = this.binding.amount;
        Intrinsics.checkExpressionValueIsNotNull(amountView, "binding.amount");
        // No space follows the x, so an amount of 5 reads "x5".
        amountView.setText("x" + amount);
    }

    public final void initialize(ProductItemView productItemView) {
        Intrinsics.checkExpressionValueIsNotNull(productItemView, "productItem");
        // A generated id does not clash with ids from resources, so each initialized ItemView can
        // be told apart by getId, which ItemContainerView collects for its ushers.
        setId(View.generateViewId());
        ItemType type = productItemView.getType();
        // The branches differ only in drawable and plural string; the amount is passed through
        // unchanged.
        switch (type) {
            case CREDIT: {
                int creditsRes = R.drawable.minishop_credits;
                String creditName = getContext().getString(R.string.credit_plural);
                Intrinsics.checkExpressionValueIsNotNull(creditName, "context.getString(R.string.credit_plural)");
                bindItem(creditsRes, creditName, productItemView.getAmount());
                break;
            }
            case COIN: {
                int coinsRes = R.drawable.coins;
                String coinName = getContext().getString(R.string.coin_plural);
                Intrinsics.checkExpressionValueIsNotNull(coinName, "context.getString(R.string.coin_plural)");
                bindItem(coinsRes, coinName, productItemView.getAmount());
                break;
            }
            case LIFE: {
                int livesRes = R.drawable.lives;
                String lifeName = getContext().getString(R.string.life_plural);
                Intrinsics.checkExpressionValueIsNotNull(lifeName, "context.getString(R.string.life_plural)");
                bindItem(livesRes, lifeName, productItemView.getAmount());
                break;
            }
            case RIGHT_ANSWER: {
                int rightAnswersRes = R.drawable.right_answers;
                String rightAnswerName = getContext().getString(R.string.right_answer_plural);
                Intrinsics.checkExpressionValueIsNotNull(rightAnswerName, "context.getString(R.string.right_answer_plural)");
                bindItem(rightAnswersRes, rightAnswerName, productItemView.getAmount());
                break;
            }
            // A type outside the four cases leaves the image, name and amount as the layout set
            // them, although the id has already been assigned.
            default:
                break;
        }
    }
}
