/*
 * Tooltip body with three reward slots that bind fills in order from a list of Reward values. Each
 * reward is turned into RewardView.Data holding its type and amount, bound into the slot with the
 * same index, and made visible.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.view.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RewardsTooltipView extends ConstraintLayout {

    /**
     * The three reward views in slot order, resolved on first access after the constructor
     * inflates the layout.
     */
    private final Lazy rewardViewsDelegate = UIBindingsKt.bind(this, R.id.first_reward, R.id.second_reward, R.id.third_reward);

    private final RewardView.Data toRewardViewData(Reward reward) {
        return new RewardView.Data(reward.getType(), reward.getAmount());
    }

    public RewardsTooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_rewards_tooltip, this, true);
    }

    public RewardsTooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardsTooltipView(Context context) {
        this(context, null);
    }

    private List<RewardView> getRewardViews() {
        return (List)this.rewardViewsDelegate.getValue();
    }

    /**
     * Expects at most three rewards, one per slot. For two rewards, first_reward and second_reward
     * are bound and shown, and third_reward keeps the visibility set by the layout.
     */
    public final void bind(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        int index = 0;
        Iterator iterator = rewards.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int i = index++;
            // Overflow guard of the Kotlin indexed loop; it can only fire after Integer.MAX_VALUE
            // items.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Reward it = (Reward)item;
            this.getRewardViews().get(i).bind(this.toRewardViewData(it));
            this.getRewardViews().get(i).setVisibility(VISIBLE);
        }

    }
}
