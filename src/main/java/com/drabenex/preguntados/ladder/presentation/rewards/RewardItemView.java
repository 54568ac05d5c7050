/*
 * Single reward cell showing an icon above an amount, stacked vertically and centered
 * horizontally. setReward writes the amount as text and resolves the icon through RewardResource
 * using the reward type's name.
 */
package com.drabenex.preguntados.ladder.presentation.rewards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.domain.model.Reward;

import kotlin.Lazy;

public final class RewardItemView extends LinearLayout {
    /**
     * Lazy, so nothing is resolved until the first getValue; the first reads happen in setReward,
     * after the constructor has inflated the layout.
     */
    private final Lazy<ImageView> icon$delegate = UIBindingsKt.bind(this, R.id.ladder_reward_icon);
    private final Lazy<TextView> amountText$delegate = UIBindingsKt.bind(this, R.id.ladder_reward_amount);

    public RewardItemView(Context context) {
        super(context);
        inflateView(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private final Drawable loadIconDrawable(RewardResource resource) {
        return AppCompatResources.getDrawable(getContext(), resource.getIcon());
    }

    private final TextView getAmountText() {
        return this.amountText$delegate.getValue();
    }

    private final ImageView getIcon() {
        return this.icon$delegate.getValue();
    }

    private final void setAmount(int i) {
        // String.valueOf avoids setText(int), which would look the number up as a string resource
        // id.
        getAmountText().setText(String.valueOf(i));
    }

    private final void setIcon(Reward.Type type) {
        // Matches by upper-cased name, e.g. a type named COINS maps to ic_coin; a type with no
        // matching RewardResource leaves the icon image as it was.
        RewardResource resourceByName = RewardResource.Companion.getResourceByName(type.name());
        if (resourceByName != null) {
            Drawable drawable = loadIconDrawable(resourceByName);
            getIcon().setImageDrawable(drawable);
        }
    }

    public final void inflateView(Context context) {
        inflate(context, R.layout.view_ladder_reward_item, this);
    }

    public final void setReward(Reward reward) {
        setAmount(reward.getAmount());
        setIcon(reward.getType());
    }
}
