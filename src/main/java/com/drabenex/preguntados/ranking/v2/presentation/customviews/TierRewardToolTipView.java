/*
 * Tooltip that lists a tier's rewards in up to three row views. The constructor inflates the
 * layout, and the rows are found by id through the bindings helper. bind converts each Reward into
 * the row's data and makes that row visible.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;

import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

public final class TierRewardToolTipView extends ConstraintLayout {

    /**
     * Holds the rows with ids first_reward, second_reward and third_reward. Because it is a Lazy,
     * lookup waits until the first getValue, which comes after the constructor has inflated the
     * children.
     */
    private final Lazy rewardViews$delegate;

    /**
     * Maps the reward's type onto RewardType. Any other type throws NoWhenBranchMatchedException. The amount is narrowed to
     * int.
     */
    private final ToolTipRewardView.Data toRewardViewData(final Reward reward) {
        RewardType rewardType;
        switch (reward.getType()) {
            case COINS:
                rewardType = RewardType.COINS;
                break;
            case RIGHT_ANSWERS:
                rewardType = RewardType.RIGHT_ANSWERS;
                break;
            case CREDITS:
                rewardType = RewardType.CREDITS;
                break;
            case GEMS:
                rewardType = RewardType.GEMS;
                break;
            case LIVES:
                rewardType = RewardType.LIVES;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new ToolTipRewardView.Data(rewardType, (int)reward.getAmount());
    }

    private final List<ToolTipRewardView> getRewardViews() {
        return (List<ToolTipRewardView>)this.rewardViews$delegate.getValue();
    }

    /**
     * Fills rows in reward order. Rows past the reward count keep their current visibility, so
     * binding fewer rewards than before leaves the earlier extra rows shown. If there are more
     * rewards than bound rows, get(i) runs past the end of the list and throws.
     */
    public final void bind(final TierReward tierReward) {
        int i = 0;
        for (final Reward reward : tierReward.getRewards()) {
            this.getRewardViews().get(i).bind(this.toRewardViewData(reward));
            this.getRewardViews().get(i).setVisibility(View.VISIBLE);
            i++;
        }
    }

    public TierRewardToolTipView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        // The binding is created before inflation but resolved only when getRewardViews first
        // reads it.
        this.rewardViews$delegate = UIBindingsKt.bind(this, R.id.first_reward, R.id.second_reward, R.id.third_reward);
        LayoutInflater.from(context).inflate(R.layout.view_ranking_tier_rewards_tool_tip, this, true);
    }

    public TierRewardToolTipView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public TierRewardToolTipView(final Context context) {
        this(context, null, 0);
    }
}
