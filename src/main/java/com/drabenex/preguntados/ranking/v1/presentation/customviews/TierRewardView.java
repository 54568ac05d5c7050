/*
 * Shows one prize tier: an icon chosen by the tier and three reward slots filled from the tier's
 * reward list. bind maps the tier to a prize drawable. It then walks the three bound RewardViews
 * in first, second, third order, converts the reward at the same index into RewardView.Data and
 * passes it to RewardView.blind. The layout is inflated in the constructor, and the views are
 * resolved lazily by id.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierReward;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.NoWhenBranchMatchedException;

import java.util.List;

public final class TierRewardView extends ConstraintLayout {

    private final Lazy iconImageView$delegate = UIBindingsKt.bind(this, R.id.icon);
    /**
     * The list order is first, second, third, and this order decides which reward index each slot
     * shows.
     */
    private final Lazy rewardViews$delegate = UIBindingsKt.bind(this, R.id.first_reward, R.id.second_reward,
            R.id.third_reward);

    public TierRewardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TierRewardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TierRewardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_tier_reward_v1, this, true);
        // setPadding takes pixels, so this adds 4 px on the right side only, whatever the screen
        // density.
        setPadding(0, 0, 4, 0);
    }

    // Default-argument constructor: bit 2 drops attributeSet, bit 4 drops defStyleAttr.
    public TierRewardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bind(TierReward tierReward) {
        Intrinsics.checkParameterIsNotNull(tierReward, "tierReward");
        getIconImageView().setImageResource(getTierIconResource(tierReward.getName()));
        int rewardIndex = 0;
        // The loop walks the views, not the rewards. The reward list needs at least three entries
        // or List.get throws, and entries past the third are never shown.
        for (RewardView rewardView : getRewardViews()) {
            rewardView.blind(toRewardViewData(tierReward.getRewards().get(rewardIndex)));
            rewardIndex++;
        }
    }

    private RewardView.Data toRewardViewData(Reward reward) {
        RewardView.RewardType type;
        switch (reward.getType()) {
            case COINS:
                type = RewardView.RewardType.COINS;
                break;
            case RIGHT_ANSWERS:
                type = RewardView.RewardType.RIGHT_ANSWERS;
                break;
            case CREDITS:
                type = RewardView.RewardType.CREDITS;
                break;
            case GEMS:
                type = RewardView.RewardType.GEMS;
                break;
            case LIVES:
                type = RewardView.RewardType.LIVES;
                break;
            default:
                // Reached only for a reward type that none of the cases names.
                throw new NoWhenBranchMatchedException();
        }
        // Each type maps one-to-one and the amount is cast to int, so GEMS with amount 50 becomes
        // Data(GEMS, 50).
        return new RewardView.Data(type, (int) reward.getAmount());
    }

    private int getTierIconResource(Tier tier) {
        switch (tier) {
            // DEFAULT shares the third-prize drawable with THIRD, so these two tiers show the same
            // icon.
            case DEFAULT:
                return R.drawable.ranking_third_prize;
            case THIRD:
                return R.drawable.ranking_third_prize;
            case SECOND:
                return R.drawable.ranking_second_prize;
            case FIRST:
                return R.drawable.ranking_first_prize;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private List<RewardView> getRewardViews() {
        return (List<RewardView>) rewardViews$delegate.getValue();
    }

    private ImageView getIconImageView() {
        return (ImageView) iconImageView$delegate.getValue();
    }

    static final KProperty[] $$delegatedProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TierRewardView.class), "iconImageView", "getIconImageView()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TierRewardView.class), "rewardViews", "getRewardViews()Ljava/util/List;")) };
}
