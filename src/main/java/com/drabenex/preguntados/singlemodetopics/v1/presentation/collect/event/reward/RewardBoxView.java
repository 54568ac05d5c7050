/*
 * Shows a row of reward items inside a FrameLayout. The constructors inflate a layout into this
 * view, and setRewards builds one RewardItemView per reward and appends it to the LinearLayout
 * found by id in that layout. The container is looked up lazily, so it has to be inflated before
 * rewards are added, and the constructor does that.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;

import java.util.HashMap;
import java.util.List;

public final class RewardBoxView extends FrameLayout {
    private HashMap _$_findViewCache;
    /**
     * A Kotlin Lazy computes its value on the first getValue call only, so the container lookup
     * happens after the constructor has inflated the layout.
     */
    private final Lazy rewardsViewBinding = UIBindingsKt.bind(this, R.id.topics_event_reward_box_container);

    public RewardBoxView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Inflation must happen here: getRewardsView depends on the inflated container existing.
        inflateView(context);
    }

    public RewardBoxView(Context context, AttributeSet attributeSet) {
        // A defStyle of 0 means no default style attribute is applied.
        this(context, attributeSet, 0);
    }

    public RewardBoxView(Context context) {
        this(context, null, 0);
    }

    private final LinearLayout getRewardsView() {
        return (LinearLayout) this.rewardsViewBinding.getValue();
    }

    private final void addReward(Reward reward) {
        addItemView(createRewardItemView(reward));
    }

    private final RewardItemView createRewardItemView(Reward reward) {
        RewardItemView createRewardItemView = new RewardItemView(getContext());
        createRewardItemView.setReward(reward);
        return createRewardItemView;
    }

    public final void inflateView(Context context) {
        View.inflate(context, R.layout.view_single_mode_topics_event_reward_box, this);
    }

    /**
     * Adds without clearing, so a second call appends after the existing items; an empty list adds
     * nothing.
     */
    public final void setRewards(List<Reward> rewards) {
        for (Reward reward : rewards) {
            addReward(reward);
        }
    }

    private final void addItemView(RewardItemView rewardItemView) {
        getRewardsView().addView(rewardItemView, createItemLayoutParams());
    }

    // Each item takes an equal share of the row width.
    private final LinearLayout.LayoutParams createItemLayoutParams() {
        return new LinearLayout.LayoutParams(0, -2, 1.0f);
    }

    /**
     * Caches findViewById results by id; a null result is stored, but because null counts as a
     * miss the lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Does nothing if no lookup has created the map yet.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
