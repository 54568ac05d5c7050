/*
 * Box view that lays out one RewardItemView per reward inside the container of its inflated
 * layout. setRewards walks the list in order, builds each item with its amount and icon, and adds
 * it with weighted layout params so the items split the row.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;

import java.util.Iterator;
import java.util.List;

public final class RewardBoxView extends FrameLayout {

    /**
     * Resolved on first use, after the constructor has inflated the layout, so the container
     * lookup finds the inflated child.
     */
    private final Lazy rewardsViewDelegate;

    private final LinearLayout getRewardsView() {
        return (LinearLayout) this.rewardsViewDelegate.getValue();
    }

    private final void addItemView(final RewardItemView itemView) {
        this.getRewardsView().addView(itemView, this.createItemLayoutParams());
    }

    // Items share the row width equally.
    private final LinearLayout.LayoutParams createItemLayoutParams() {
        // Width 0 with weight 1 lets the weight decide the width, and -2 is WRAP_CONTENT for the
        // height; for example, three rewards each get a third of the row.
        return new LinearLayout.LayoutParams(0, -2, 1.0F);
    }

    public final void setRewards(List<Reward> rewards) {
        Iterator<Reward> iterator = rewards.iterator();

        // Items are appended and never cleared, so calling setRewards twice shows both lists; an
        // empty list adds nothing.
        while(iterator.hasNext()) {
            Reward reward = iterator.next();
            this.addReward(reward);
        }

    }

    private final void addReward(final Reward reward) {
        RewardItemView rewardItem = this.createRewardItem(reward);
        this.addItemView(rewardItem);
    }

    private final RewardItemView createRewardItem(Reward reward) {
        Context context = this.getContext();
        RewardItemView itemView = new RewardItemView(context);
        itemView.setReward(reward);
        return itemView;
    }

    public final void inflateView(Context context) {
        View.inflate(context, R.layout.view_single_mode_topics_event_reward_box_v3, this);
    }

    public RewardBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rewardsViewDelegate = UIBindingsKt.bind(this, R.id.topics_event_reward_box_container);
        this.inflateView(context);
    }

    public RewardBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardBoxView(Context context) {
        this(context, null, 0);
    }
}
