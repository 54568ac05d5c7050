/*
 * Variant of the trophy reward view used for collecting rewards: it inflates its own layout,
 * leaves the trophy image untouched and draws each reward as a CollectRewardBoxView. setRewards
 * and the lazy child lookups come from CategoryRewardView, so the swapped layout must still
 * contain the categoryRewards id that the parent resolves.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.presentation.reward.CollectRewardBoxView;
import com.drabenex.preguntados.classic.tournament.presentation.reward.RewardView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectCategoryRewardView extends CategoryRewardView {

    public CollectCategoryRewardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CollectCategoryRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CollectCategoryRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CollectCategoryRewardView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public void inflateView(Context context) {
        // Runs from the superclass constructor; this class declares no fields, so the override
        // reads nothing uninitialized.
        View.inflate(context, R.layout.classic_tournament_collect_category_reward, this);
    }

    @Override
    public void setRewardIcon(Category.Type categoryType) {
    }

    @Override
    public RewardView createRewardView(Reward reward) {
        Context context = getContext();
        CollectRewardBoxView collectRewardBoxView = new CollectRewardBoxView(context);
        collectRewardBoxView.setReward(reward);
        return collectRewardBoxView;
    }
}
