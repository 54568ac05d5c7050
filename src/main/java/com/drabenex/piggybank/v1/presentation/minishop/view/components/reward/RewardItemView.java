/*
 * Shows one reward as an icon and a number inside a ConstraintLayout by inflating its own layout.
 * RewardView holds one such item for coins and one for right answers and fills each through init.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view.components.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.piggybank.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.Lazy;

public final class RewardItemView extends ConstraintLayout {

    private final Lazy rewardIconDelegate;
    private final Lazy rewardAmountDelegate;

    public RewardItemView(Context context) {
        this(context, null, 0);
    }

    private final ImageView getRewardIcon() {
        return (ImageView) this.rewardIconDelegate.getValue();
    }

    private final TextView getRewardAmount() {
        return (TextView) this.rewardAmountDelegate.getValue();
    }

    public RewardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rewardIconDelegate = UIBindingsKt.bind(this, R.id.reward_icon);
        // The bindings are read only through the getters, which run from init, after this
        // inflation has added the views with these ids.
        this.rewardAmountDelegate = UIBindingsKt.bind(this, R.id.reward_amount);
        LayoutInflater.from(context).inflate(R.layout.reward_item_layout, this, true);
    }

    /**
     * Setting the image by resource id replaces any earlier icon, so calling init again simply
     * repaints the item. The amount appears as a plain decimal string.
     */
    public final void init(int iconResId, int amount) {
        getRewardIcon().setImageResource(iconResId);
        getRewardAmount().setText(String.valueOf(amount));
    }
}
