/*
 * Shows up to three reward slots, each an icon and an amount, in a layout inflated into this
 * ConstraintLayout. Each slot view is reached through a Lazy delegate and a private getter, so the
 * views are read only on first use. showMultipleRewards fills slots by list position and reveals
 * the separators between them. showSingleReward fills only the first slot. Both use getRewardIcon
 * to turn a RewardType into a drawable.
 */
package com.drabenex.preguntados.ranking.presentation.finished.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.RewardType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.NoWhenBranchMatchedException;

import java.util.List;

public final class PlayerRewardView extends ConstraintLayout {

    /**
     * Property references, one per Lazy delegate, in declaration order: firstRewardIcon is 0,
     * firstRewardAmount 1, separators 2, secondRewardIcon 3, secondRewardAmount 4, thirdRewardIcon
     * 5 and thirdRewardAmount 6. Each getter reads the entry with the matching index, so
     * reordering this array means updating those indexes too.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "firstRewardIcon", "getFirstRewardIcon()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "firstRewardAmount", "getFirstRewardAmount()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "separators", "getSeparators()Ljava/util/List;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "secondRewardIcon", "getSecondRewardIcon()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "secondRewardAmount", "getSecondRewardAmount()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "thirdRewardIcon", "getThirdRewardIcon()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRewardView.class),
                    "thirdRewardAmount", "getThirdRewardAmount()Landroid/widget/TextView;"))
    };

    /**
     * Each delegate is a Lazy built from this view and one or more layout ids. Its value is
     * computed the first time a getter calls getValue, which only happens from the public methods,
     * after the constructor has inflated the layout.
     */
    private final Lazy firstRewardIcon$delegate = UIBindingsKt.bind(this, R.id.first_player_reward_icon);
    private final Lazy firstRewardAmount$delegate = UIBindingsKt.bind(this, R.id.first_player_reward_text);
    /**
     * Unlike the other delegates, this one takes two ids and yields a List whose index 0 is the
     * separator before the second slot and index 1 the one before the third.
     */
    private final Lazy separators$delegate = UIBindingsKt.bind(this, R.id.first_separator, R.id.second_separator);
    private final Lazy secondRewardIcon$delegate = UIBindingsKt.bind(this, R.id.second_player_reward_icon);
    private final Lazy secondRewardAmount$delegate = UIBindingsKt.bind(this, R.id.second_player_reward_text);
    private final Lazy thirdRewardIcon$delegate = UIBindingsKt.bind(this, R.id.third_player_reward_icon);
    private final Lazy thirdRewardAmount$delegate = UIBindingsKt.bind(this, R.id.third_player_reward_text);

    public PlayerRewardView(Context context) {
        this(context, null);
    }

    public PlayerRewardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the ids
     * bound above resolve inside it. The layout params then force full width and content height,
     * whatever the caller supplied.
     */
    public PlayerRewardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_ranking_reward_to_collect, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Default-arguments constructor: bit 2 defaults the attribute set, bit 4 the style attribute.
    public PlayerRewardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
                            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Slots are filled by position, so the first three list entries map to slots one to three and
     * any extra entries are ignored. For example, two rewards fill and reveal slots one and two
     * plus the first separator, and leave the third slot as it was. The whole view is made visible
     * only after binding.
     */
    public final void showMultipleRewards(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        bindReward(0, rewards, getFirstRewardAmount(), getFirstRewardIcon());
        bindReward(1, rewards, getSecondRewardAmount(), getSecondRewardIcon());
        bindReward(2, rewards, getThirdRewardAmount(), getThirdRewardIcon());

        setVisibility(VISIBLE);
    }

    /**
     * getOrNull returns null when index is beyond the list, so a short or empty list just skips
     * the slot. Nothing is ever hidden here: a slot without a reward keeps whatever visibility the
     * layout or an earlier call gave it.
     */
    private void bindReward(int index, List<Reward> rewards, TextView amount, ImageView icon) {
        Reward reward = CollectionsKt.getOrNull(rewards, index);
        if (reward != null) {
            amount.setText(String.valueOf(reward.getAmount()));
            icon.setImageResource(getRewardIcon(reward.getType()));

            icon.setVisibility(VISIBLE);
            amount.setVisibility(VISIBLE);
            View separator;
            // The separator that goes before a slot sits at index - 1. Slot 0 asks for index -1,
            // which getOrNull turns into null, so no separator is shown before the first reward.
            // Slot 1 shows separator 0 and slot 2 shows separator 1.
            if ((separator = CollectionsKt.getOrNull(getSeparators(), index - 1)) != null) {
                separator.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Writes the amount and icon into the first slot and makes the view and the first icon
     * visible. The first amount text keeps its current visibility, and the other slots and
     * separators are not touched.
     */
    public final void showSingleReward(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        getFirstRewardAmount().setText(String.valueOf(reward.getAmount()));
        getFirstRewardIcon().setImageResource(getRewardIcon(reward.getType()));

        setVisibility(VISIBLE);
        getFirstRewardIcon().setVisibility(VISIBLE);
    }

    /**
     * Maps each RewardType to its drawable. Any value without a case, such as a constant added to
     * the enum later, throws NoWhenBranchMatchedException, and a null type makes the switch itself
     * throw NullPointerException.
     */
    private int getRewardIcon(RewardType rewardType) {
        switch (rewardType) {
            case COINS:
                return R.drawable.ic_coin;
            case GEMS:
                return R.drawable.ic_gem;
            case CREDITS:
                return R.drawable.ic_credits_rotated;
            case RIGHT_ANSWERS:
                return R.drawable.ic_right_answer;
            case LIVES:
                return R.drawable.ic_live;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each getter forces its Lazy delegate and casts the value to the expected view type; a
     * mismatched id or type would surface here as a ClassCastException.
     */
    private TextView getFirstRewardAmount() {
        Lazy delegate = firstRewardAmount$delegate;
        KProperty property = delegatedProperties[1];
        return (TextView) delegate.getValue();
    }

    private ImageView getFirstRewardIcon() {
        Lazy delegate = firstRewardIcon$delegate;
        KProperty property = delegatedProperties[0];
        return (ImageView) delegate.getValue();
    }

    private TextView getSecondRewardAmount() {
        Lazy delegate = secondRewardAmount$delegate;
        KProperty property = delegatedProperties[4];
        return (TextView) delegate.getValue();
    }

    private ImageView getSecondRewardIcon() {
        Lazy delegate = secondRewardIcon$delegate;
        KProperty property = delegatedProperties[3];
        return (ImageView) delegate.getValue();
    }

    private List<View> getSeparators() {
        Lazy delegate = separators$delegate;
        KProperty property = delegatedProperties[2];
        return (List<View>) delegate.getValue();
    }

    private TextView getThirdRewardAmount() {
        Lazy delegate = thirdRewardAmount$delegate;
        KProperty property = delegatedProperties[6];
        return (TextView) delegate.getValue();
    }

    private ImageView getThirdRewardIcon() {
        Lazy delegate = thirdRewardIcon$delegate;
        KProperty property = delegatedProperties[5];
        return (ImageView) delegate.getValue();
    }
}
