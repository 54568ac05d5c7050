/*
 * Shows up to three rewards, each as an amount text and an icon, inside a layout inflated into
 * this constraint layout, with separators between slots. The child views are reached through Lazy
 * delegates that are created before the layout is inflated, and the getters are first used from
 * the two show methods. showMultipleRewards fills slots 0 to 2 from a list, making each filled
 * slot visible along with the separator before it. showSingleReward fills only the first slot.
 * Both make the whole view visible, and no method here hides a slot again, so slots keep whatever
 * visibility earlier calls or the layout gave them.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.finished.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.core.domain.Reward;
import com.drabenex.preguntados.survival.v2.core.domain.RewardType;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class PlayerRewardView extends ConstraintLayout {
    /**
     * Seven property references, ordered firstRewardIcon, firstRewardAmount, separators,
     * secondRewardIcon, secondRewardAmount, thirdRewardIcon, thirdRewardAmount; this order is not
     * the same as the field order below.
     */
    static final KProperty[] $$delegatedProperties;
    private final Lazy firstRewardAmount$delegate;
    private final Lazy firstRewardIcon$delegate;
    private final Lazy secondRewardAmount$delegate;
    private final Lazy secondRewardIcon$delegate;
    private final Lazy separators$delegate;
    private final Lazy thirdRewardAmount$delegate;
    private final Lazy thirdRewardIcon$delegate;

    static {
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl firstRewardIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "firstRewardIcon", "getFirstRewardIcon()Landroid/widget/ImageView;");
        Reflection.property1(firstRewardIconProperty);
        properties[0] = firstRewardIconProperty;
        PropertyReference1Impl firstRewardAmountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "firstRewardAmount", "getFirstRewardAmount()Landroid/widget/TextView;");
        Reflection.property1(firstRewardAmountProperty);
        properties[1] = firstRewardAmountProperty;
        PropertyReference1Impl separatorsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "separators", "getSeparators()Ljava/util/List;");
        Reflection.property1(separatorsProperty);
        properties[2] = separatorsProperty;
        PropertyReference1Impl secondRewardIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "secondRewardIcon", "getSecondRewardIcon()Landroid/widget/ImageView;");
        Reflection.property1(secondRewardIconProperty);
        properties[3] = secondRewardIconProperty;
        PropertyReference1Impl secondRewardAmountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "secondRewardAmount", "getSecondRewardAmount()Landroid/widget/TextView;");
        Reflection.property1(secondRewardAmountProperty);
        properties[4] = secondRewardAmountProperty;
        PropertyReference1Impl thirdRewardIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "thirdRewardIcon", "getThirdRewardIcon()Landroid/widget/ImageView;");
        Reflection.property1(thirdRewardIconProperty);
        properties[5] = thirdRewardIconProperty;
        PropertyReference1Impl thirdRewardAmountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class), "thirdRewardAmount", "getThirdRewardAmount()Landroid/widget/TextView;");
        Reflection.property1(thirdRewardAmountProperty);
        properties[6] = thirdRewardAmountProperty;
        $$delegatedProperties = properties;
    }

    public PlayerRewardView(Context context) {
        // mask 6 sets bits 2 and 4, so the mask constructor replaces both trailing arguments,
        // giving context, null, 0.
        this(context, null, 0, 6, null);
    }

    public PlayerRewardView(Context context, AttributeSet attributeSet) {
        // mask 4 sets only bit 4, so attributeSet is kept and the style argument becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public PlayerRewardView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null, and bit 4 replaces i with 0; marker is
        // never read.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public PlayerRewardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The context check can only follow super, because Java requires the super call to come
        // first.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.firstRewardIcon$delegate = UIBindingsKt.bind(this, R.id.first_player_reward_icon);
        this.firstRewardAmount$delegate = UIBindingsKt.bind(this, R.id.first_player_reward_text);
        // One delegate binds both separators as a list: index 0 sits before the second slot and
        // index 1 sits before the third, matching the i - 1 lookup in showReward.
        this.separators$delegate = UIBindingsKt.bind(this, R.id.first_separator, R.id.second_separator);
        this.secondRewardIcon$delegate = UIBindingsKt.bind(this, R.id.second_player_reward_icon);
        this.secondRewardAmount$delegate = UIBindingsKt.bind(this, R.id.second_player_reward_text);
        this.thirdRewardIcon$delegate = UIBindingsKt.bind(this, R.id.third_player_reward_icon);
        this.thirdRewardAmount$delegate = UIBindingsKt.bind(this, R.id.third_player_reward_text);
        // attachToRoot is true, so the inflated views become children of this view itself rather
        // than of a separate returned root.
        LayoutInflater.from(context).inflate(R.layout.view_survival_ranking_reward_to_collect, this, true);
        // -1 and -2 are the Android LayoutParams values MATCH_PARENT for width and WRAP_CONTENT
        // for height.
        setLayoutParams(new LayoutParams(-1, -2));
    }

    private final TextView getFirstRewardAmount() {
        return (TextView) this.firstRewardAmount$delegate.getValue();
    }

    private final ImageView getFirstRewardIcon() {
        return (ImageView) this.firstRewardIcon$delegate.getValue();
    }

    private final TextView getSecondRewardAmount() {
        return (TextView) this.secondRewardAmount$delegate.getValue();
    }

    private final ImageView getSecondRewardIcon() {
        return (ImageView) this.secondRewardIcon$delegate.getValue();
    }

    private final List<View> getSeparators() {
        return (List) this.separators$delegate.getValue();
    }

    private final TextView getThirdRewardAmount() {
        return (TextView) this.thirdRewardAmount$delegate.getValue();
    }

    private final ImageView getThirdRewardIcon() {
        return (ImageView) this.thirdRewardIcon$delegate.getValue();
    }

    private final void showReward(int i, List<Reward> list, TextView textView, ImageView imageView) {
        // getOrNull returns null past the end of the list, so a short list leaves the slot
        // untouched instead of throwing; for example, with two rewards, i = 2 does nothing.
        Reward reward = (Reward) CollectionsKt.getOrNull(list, i);
        if (reward != null) {
            // The amount is shown as a plain String.valueOf, with no grouping or formatting.
            textView.setText(String.valueOf(reward.getAmount()));
            imageView.setImageResource(getRewardIconResource(reward.getType()));
            // 0 is View.VISIBLE; the icon and text are both made visible only when a reward exists
            // at this index.
            imageView.setVisibility(0);
            textView.setVisibility(0);
            // Slot 0 asks for index -1, which getOrNull also maps to null, so the first reward
            // never reveals a separator. Slot 1 reveals separator 0 and slot 2 reveals separator
            // 1.
            View view = (View) CollectionsKt.getOrNull(getSeparators(), i - 1);
            if (view != null) {
                view.setVisibility(0);
            }
        }
    }

    private final int getRewardIconResource(RewardType rewardType) {
        // Each listed RewardType maps to one drawable; a constant not listed reaches the default
        // and throws, and a null type throws NullPointerException at the switch itself.
        switch (rewardType) {
            case COINS:
                return R.drawable.ic_coin;
            case LIVES:
                return R.drawable.ic_live;
            case GEMS:
                return R.drawable.ic_gem;
            case CREDITS:
                return R.drawable.ic_credits_rotated;
            case RIGHT_ANSWERS:
                return R.drawable.ic_right_answer;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Slots are filled in the fixed order 0, 1, 2. Entries past index 2 are ignored, and an empty
     * list fills no slot but still makes the container visible.
     */
    public final void showMultipleRewards(List<Reward> list) {
        Intrinsics.checkParameterIsNotNull(list, "rewards");
        showReward(0, list, getFirstRewardAmount(), getFirstRewardIcon());
        showReward(1, list, getSecondRewardAmount(), getSecondRewardIcon());
        showReward(2, list, getThirdRewardAmount(), getThirdRewardIcon());
        setVisibility(0);
    }

    public final void showSingleReward(Reward rewardEntity) {
        Intrinsics.checkParameterIsNotNull(rewardEntity, "reward");
        // Only the first slot's text and icon are written; the other slots and separators are not
        // changed.
        getFirstRewardAmount().setText(String.valueOf(rewardEntity.getAmount()));
        getFirstRewardIcon().setImageResource(getRewardIconResource(rewardEntity.getType()));
        setVisibility(0);
        getFirstRewardIcon().setVisibility(0);
    }
}
