/*
 * Shows the three prize tiers of a ranking, each in its own TierRewardView, or hides the whole
 * block. show binds each tier view to the entry at the same index in the TierRewards list, then
 * makes the block visible. hide uses GONE, so the block also gives up its layout space.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.List;

public final class TierRewardsView extends ConstraintLayout {

    /**
     * The views are in first, second, third order; index i here shows entry i of the tier list.
     */
    private final Lazy tiers$delegate = UIBindingsKt.bind(this, R.id.first_tier, R.id.second_tier, R.id.third_tier);

    public TierRewardsView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TierRewardsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TierRewardsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_tier_rewards_v1, this, true);
        // Full width and content height when the view is built in code; params from an inflating
        // parent replace these.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Default-argument constructor: bit 2 drops attributeSet, bit 4 drops defStyleAttr.
    public TierRewardsView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    public final void show(TierRewards tierRewards) {
        Intrinsics.checkParameterIsNotNull(tierRewards, "tierRewards");
        // Binding happens first, so the block becomes visible already holding the new tiers.
        bindTiers(tierRewards);
        setVisibility(View.VISIBLE);
    }

    private void bindTiers(TierRewards tierRewards) {
        int tierIdx = 0;
        for (TierRewardView tierView : getTiers()) {
            // getTierRewards needs at least three entries or List.get throws; any further entries
            // are ignored.
            tierView.bind(tierRewards.getTierRewards().get(tierIdx));
            tierIdx++;
        }
    }

    private List<TierRewardView> getTiers() {
        return (List<TierRewardView>) tiers$delegate.getValue();
    }

    static final KProperty[] $$delegatedProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TierRewardsView.class), "tiers", "getTiers()Ljava/util/List;")) };
}
