/*
 * Shows one max-reward entry, an icon and a number, from the layout it inflates into itself. The
 * constructor chain inflates the layout before any child is looked up, and the child views are
 * reached through Kotlin Lazy bindings keyed by id. Callers then fill the entry by calling init.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.piggybank.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.Lazy;

public final class MaxRewardItemView extends LinearLayout {

    /**
     * The Lazy computes on the first getValue, which only happens in init, after the constructor
     * has inflated the layout that holds this id.
     */
    private final Lazy rewardIcon = UIBindingsKt.bind(this, R.id.piggy_bank_max_reward_icon);
    private final Lazy rewardAmount = UIBindingsKt.bind(this, R.id.piggy_bank_max_reward_amount);

    public MaxRewardItemView(@NonNull Context context) {
        this(context, null);
    }

    public MaxRewardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxRewardItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.max_reward_item, this, true);
    }

    public void init(@DrawableRes int icon, int amount) {
        getRewardIcon().setImageResource(icon);
        // The amount is shown as its plain decimal form, so 1500 shows as "1500" with no grouping.
        getRewardAmount().setText(String.valueOf(amount));
    }

    private ImageView getRewardIcon() {
        // The cast fails at runtime if the bound child is not an ImageView.
        return (ImageView) rewardIcon.getValue();
    }

    private TextView getRewardAmount() {
        return (TextView) rewardAmount.getValue();
    }

}
