/*
 * Shows the rewards of three ranking tiers stacked in one panel inflated from
 * view_ranking_tier_rewards. show fills each TierRewardView with the TierReward at the matching
 * position and only then makes the panel visible; hide takes it out of the layout.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.tiers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class TierRewardsView extends ConstraintLayout {

    private final g.g_2 tiersDelegate = UIBindingsKt.bind(this, R.id.first_tier, R.id.second_tier, R.id.third_tier);

    public TierRewardsView(Context context) {
        this(context, null, 0);
    }

    public TierRewardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TierRewardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_ranking_tier_rewards, this, true);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
    }

    public final void hide() {
        // 8 is GONE, so the hidden panel takes no space.
        setVisibility(8);
    }

    public final void show(TierRewards tierRewards) {
        this.bindTiers(tierRewards);
        // 0 is VISIBLE; binding first keeps the previous tiers from showing once the panel
        // appears.
        setVisibility(0);
    }

    /**
     * first_tier, second_tier and third_tier receive entries 0, 1 and 2 of getTierRewards(), so
     * that list needs at least three entries.
     */
    private final void bindTiers(TierRewards tierRewards) {
        int nextIndex = 0;
        Iterator<TierRewardView> iterator = getTiers().iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int index = nextIndex++;
            TierRewardView tierRewardView = (TierRewardView) item;
            // Guards against index overflow
            if (index < 0) {
                CollectionsKt.c();
            }

            ((TierRewardView) tierRewardView).bind(tierRewards.getTierRewards().get(index));
        }
    }

    private final List<TierRewardView> getTiers() {
        g.g_2 lazy = tiersDelegate;
        return (List) lazy.getValue();
    }
}
