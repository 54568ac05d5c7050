/*
 * Shows one reward as an icon beside a number by inflating its own layout into this LinearLayout.
 * ProgressView holds two of these items and fills each one through init.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view.components.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.piggybank.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.Lazy;

public final class MaxRewardItemView extends LinearLayout {

    private final Lazy rewardIconDelegate;
    private final Lazy rewardAmountDelegate;

    public MaxRewardItemView(Context context) {
        this(context, null, 0);
    }

    private final ImageView getRewardIcon() {
        return (ImageView) this.rewardIconDelegate.getValue();
    }

    private final TextView getRewardAmount() {
        return (TextView) this.rewardAmountDelegate.getValue();
    }

    public MaxRewardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxRewardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both bindings are created before the layout is inflated. They are read only through the
        // getters, and those run from init, after the constructor has inflated the layout that
        // holds these ids.
        this.rewardIconDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_max_reward_icon);
        this.rewardAmountDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_max_reward_amount);
        LayoutInflater.from(context).inflate(R.layout.max_reward_item, this, true);
    }

    /**
     * The amount is written as a plain decimal string with no grouping, so 1500 shows as "1500"
     * and a negative value keeps its minus sign.
     */
    public final void init(int iconResId, int amount) {
        getRewardIcon().setImageResource(iconResId);
        getRewardAmount().setText(String.valueOf(amount));
    }
}
