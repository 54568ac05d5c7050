/*
 * A vertical, horizontally centred item that shows one reward as an icon above its amount. The
 * constructor inflates the item layout into this view, and the two child views are then found by
 * id through lazy bindings when first used. setReward writes the amount text and looks up the icon
 * by matching the reward's type to a RewardResource constant.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.collect.rewards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Reward;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class RewardItemView extends LinearLayout {
    /**
     * Resolved through the Lazy on first access, which happens after the constructor has inflated
     * the layout that contains these ids.
     */
    private final Lazy iconDelegate = UIBindingsKt.bind(this, R.id.sin_reward_icon);
    private final Lazy amountTextDelegate = UIBindingsKt.bind(this, R.id.collectRewardAmount);

    public RewardItemView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation must come before any setReward call, since the icon and amount views only
        // exist once the layout is attached here.
        inflateView(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private final Drawable loadIconDrawable(RewardResource resource) {
        return AppCompatResources.getDrawable(getContext(), resource.getIcon());
    }

    private final TextView getAmountText() {
        return (TextView) amountTextDelegate.getValue();
    }

    private final ImageView getIcon() {
        return (ImageView) iconDelegate.getValue();
    }

    /**
     * Shown as a plain decimal string, e.g. 25 becomes "25"; String.valueOf avoids passing the int
     * to setText, where it would be treated as a resource id.
     */
    private final void setAmount(int amount) {
        getAmountText().setText(String.valueOf(amount));
    }

    private final void setIcon(Reward reward) {
        RewardResource resource;
        resource = RewardResource.Companion.getResourceByName(reward.getType());
        // A type with no matching constant leaves the icon view with whatever the layout gave it,
        // and no error is raised.
        if (resource != null) {
            Drawable drawable = loadIconDrawable(resource);
            getIcon().setImageDrawable(drawable);
        }
    }

    public final void inflateView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.sin_view_reward_item, this);
    }

    public final void setReward(Reward reward) {
        Intrinsics.checkNotNullParameter(reward, "reward");
        setAmount(reward.getAmount());
        setIcon(reward);
    }
}
