/*
 * Builds a FrameLayout from the reward box layout and fills its LinearLayout container with one
 * RewardItemView for each Reward. Every constructor inflates the layout, which must happen before
 * the container is looked up. setRewards walks the list in order: for each reward,
 * createRewardItem makes an item view and gives it the reward, and addItemView appends it with
 * equal weight.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class RewardBoxView extends FrameLayout {

    /**
     * Lazy binding: the container is found only on the first getRewardsView call, so the inflated
     * layout must contain this id by then.
     */
    private final Lazy rewardsView$delegate = UIBindingsKt.bind(this, R.id.topics_event_reward_box_container);

    public RewardBoxView(Context context) {
        // The mask 6 sets bits 2 and 4, so the defaulting constructor replaces both values and
        // passes null attributes and a style of 0.
        this(context, null, 0, 6, null);
    }

    public RewardBoxView(Context context, AttributeSet attributeSet) {
        // The mask 4 sets only the style bit, so the given attributes are kept and the style
        // becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public RewardBoxView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating inside the constructor attaches the layout to this view, so the container
        // binding can resolve later.
        inflateView(context);
    }

    // Bits in defaultsMask select the default value for the attribute set (2) and the style (4).
    public RewardBoxView(Context context, AttributeSet attributeSet, int defStyleRes, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleRes);
    }

    private final LinearLayout getRewardsView() {
        return (LinearLayout) rewardsView$delegate.getValue();
    }

    private final void addReward(Reward reward) {
        RewardItemView rewardItem = createRewardItem(reward);
        addItemView(rewardItem);
    }

    private final void addItemView(RewardItemView rewardItem) {
        getRewardsView().addView(rewardItem, createLayoutParams());
    }

    private final RewardItemView createRewardItem(Reward reward) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        RewardItemView rewardItem = new RewardItemView(context);
        rewardItem.setReward(reward);
        return rewardItem;
    }

    private final LinearLayout.LayoutParams createLayoutParams() {
        // A zero width with weight 1 gives each item an equal share of the width in a horizontal
        // container. For example, three rewards take a third each.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    /**
     * Items are only appended: calling this again adds more items next to the earlier ones, and an
     * empty list adds nothing.
     */
    public final void setRewards(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        Iterator<Reward> it = rewards.iterator();
        while (it.hasNext()) {
            addReward(it.next());
        }
    }

    public final void inflateView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_single_mode_topics_event_reward_box_v4, this);
    }
}
