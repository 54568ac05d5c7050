/*
 * Card for a single tier's prize: bind chooses a prize icon from the tier and hands the tier's
 * rewards to three reward views by position. The constructor inflates the layout into this view
 * and adds right padding.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

public final class TierRewardView extends ConstraintLayout {

    private final Lazy iconImageView$delegate;
    private final Lazy rewardViews$delegate;

    /**
     * FIRST and SECOND each have their own prize icon.
     */
    private final int getTierPrizeDrawable(final Tier tier) {
        switch (tier) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case FIRST: {
                return R.drawable.ranking_first_prize;
            }
            case SECOND: {
                return R.drawable.ranking_second_prize;
            }
            // THIRD and DEFAULT share the third-prize icon. Any other tier throws NoWhenBranchMatchedException.
            case THIRD:
            case DEFAULT: {
                return R.drawable.ranking_third_prize;
            }
        }
    }

    private final ImageView getIconImageView() {
        return (ImageView)this.iconImageView$delegate.getValue();
    }

    private final List<RewardView> getRewardViews() {
        return (List<RewardView>)this.rewardViews$delegate.getValue();
    }

    /**
     * The loop runs over the reward views, not the rewards. The n-th view gets the n-th reward, so
     * rewards beyond the number of views are ignored. If the tier has fewer rewards than there are
     * views, get(n) throws. Unlike the tooltip, this method does not change any view's visibility.
     */
    public final void bind(final TierReward tierReward) {
        this.getIconImageView().setImageResource(this.getTierPrizeDrawable(tierReward.getName()));
        final Iterator<RewardView> iterator = this.getRewardViews().iterator();
        int n = 0;
        while (iterator.hasNext()) {
            iterator.next().bind(tierReward.getRewards().get(n++));
        }
    }

    public TierRewardView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        // Both delegates are created before inflation and are read only later, in bind.
        this.iconImageView$delegate = UIBindingsKt.bind(this, R.id.icon);
        this.rewardViews$delegate = UIBindingsKt.bind(this, R.id.first_reward, R.id.second_reward, R.id.third_reward);
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_tier_reward_v2, this, true);
        // The padding is in raw pixels: 4 on the right and none elsewhere.
        this.setPadding(0, 0, 4, 0);
    }

    public TierRewardView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public TierRewardView(final Context context) {
        this(context, null, 0);
    }
}
