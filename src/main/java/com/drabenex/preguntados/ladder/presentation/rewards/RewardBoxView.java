/*
 * Row of reward items: setRewards makes one RewardItemView per Reward, in list order, and appends
 * each as a child of this LinearLayout.
 */
package com.drabenex.preguntados.ladder.presentation.rewards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.ladder.core.domain.model.Reward;

import java.util.Iterator;
import java.util.List;

public final class RewardBoxView extends LinearLayout {

    public RewardBoxView(Context context) {
        this(context, null);
    }

    public RewardBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Existing children are not removed, so each call adds to whatever earlier calls added; an
     * empty list adds nothing.
     */
    public final void setRewards(List<Reward> rewards) {
        Iterator<Reward> iterator = rewards.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Reward it = (Reward) element;
            addReward(it);
        }
    }

    private final void addItemView(RewardItemView view) {
        addView(view);
    }

    private final void addReward(Reward reward) {
        addItemView(createItemView(reward));
    }

    /**
     * Builds the item with this view's context and fills in its amount and icon before it is
     * attached.
     */
    private final RewardItemView createItemView(Reward reward) {
        Context context = getContext();
        RewardItemView it = new RewardItemView(context);
        it.setReward(reward);
        return it;
    }
}
