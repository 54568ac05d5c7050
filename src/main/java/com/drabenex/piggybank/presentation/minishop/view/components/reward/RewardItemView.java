/*
 * Shows one reward entry, an icon and an amount, from a layout it inflates into itself. The
 * constructors inflate the layout before any child is used, and children are reached through
 * Kotlin Lazy bindings keyed by id. Callers fill the entry with init.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.piggybank.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.Lazy;

public final class RewardItemView extends ConstraintLayout {

    /**
     * The Lazy computes on the first getValue, which happens in init, after inflation has put this
     * id in the hierarchy.
     */
    private final Lazy rewardIcon = UIBindingsKt.bind(this, R.id.reward_icon);

    private final Lazy rewardAmount = UIBindingsKt.bind(this, R.id.reward_amount);

    public RewardItemView(@NonNull Context context) {
        this(context, null);
    }

    public RewardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.reward_item_layout, this, true);
    }

    public void init(@DrawableRes int icon, int amount) {
        getRewardIcon().setImageResource(icon);
        // The amount shows as its plain decimal form, such as "250".
        getRewardAmount().setText(String.valueOf(amount));
    }

    private ImageView getRewardIcon() {
        // The cast fails at runtime if the child with this id is not an ImageView.
        return (ImageView) rewardIcon.getValue();
    }

    private TextView getRewardAmount() {
        return (TextView) rewardAmount.getValue();
    }

}
