/*
 * Widget for one product item: an image, a name and an amount. initialize gives the view a fresh
 * generated id, then picks the drawable and plural name string for the item's type and binds them
 * together with the amount through bindItem. Credits, coins, lives and right answers are the
 * handled cases; any other type leaves the inflated layout untouched apart from the id.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.items;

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
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItemType;
import com.drabenex.preguntados.minishop.v1.presentation.model.ProductItemView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemView extends ConstraintLayout {
    /**
     * The three child lookups are Lazy and resolve on first use in bindItem, after the constructor
     * has inflated item_view.
     */
    private final Lazy amountTextViewDelegate = UIBindingsKt.bind(this, R.id.amount);
    private final Lazy imageViewDelegate = UIBindingsKt.bind(this, R.id.image);
    private final Lazy nameTextViewDelegate = UIBindingsKt.bind(this, R.id.name);

    public ItemView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final TextView getAmountTextView() {
        return (TextView) this.amountTextViewDelegate.getValue();
    }

    private final ImageView getImageView() {
        return (ImageView) this.imageViewDelegate.getValue();
    }

    private final TextView getNameTextView() {
        return (TextView) this.nameTextViewDelegate.getValue();
    }

    // Fills in default arguments: mask bit 2 for attributeSet, bit 4 for defStyleAttr.
    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_view, this, true);
    }

    @SuppressLint({"SetTextI18n"})
    private final void bindItem(int imageResource, String name, int amount) {
        getImageView().setImageResource(imageResource);
        getNameTextView().setText(name);
        // The amount is shown after an x, so 5 reads as x5; SuppressLint silences the lint warning
        // about concatenated text in setText.
        getAmountTextView().setText("x" + amount);
    }

    public final void initialize(ProductItemView productItem) {
        // View.generateViewId returns a value that does not clash with aapt-built ids;
        // ItemContainerView collects these ids for its ushers, so each item view needs its own.
        setId(View.generateViewId());
        ProductItemType type = productItem.getType();
        // A null type would throw here, since switching on an enum calls ordinal on it.
        switch (type) {
            case CREDIT: {
                int creditsImage = R.drawable.minishop_credits;
                String creditsName = getContext().getString(R.string.credit_plural);
                bindItem(creditsImage, creditsName, productItem.getAmount());
                break;
            }
            case COIN: {
                int coinsImage = R.drawable.coins;
                String coinsName = getContext().getString(R.string.coin_plural);
                bindItem(coinsImage, coinsName, productItem.getAmount());
                break;
            }
            case LIFE: {
                int livesImage = R.drawable.lives;
                String livesName = getContext().getString(R.string.life_plural);
                bindItem(livesImage, livesName, productItem.getAmount());
                break;
            }
            case RIGHT_ANSWER: {
                int rightAnswersImage = R.drawable.right_answers;
                String rightAnswersName = getContext().getString(R.string.right_answer_plural);
                bindItem(rightAnswersImage, rightAnswersName, productItem.getAmount());
                break;
            }
            // Other types get no image, name or amount, but keep their generated id.
            default:
                break;
        }
    }
}
