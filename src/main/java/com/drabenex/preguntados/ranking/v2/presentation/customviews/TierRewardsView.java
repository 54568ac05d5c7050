/*
 * Shows three tier reward rows bound from a TierRewards value, and hides itself with GONE so it
 * takes no space. show binds each row in order from the rewards list, then makes the view visible.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards;

import java.util.List;

import kotlin.Lazy;

public final class TierRewardsView extends ConstraintLayout {
   private final Lazy tiers;

   public TierRewardsView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Resolves the three tier views lazily, in first, second, third order, after the layout
      // below has been inflated.
      this.tiers = UIBindingsKt.bind(this, R.id.first_tier, R.id.second_tier, R.id.third_tier);
      LayoutInflater.from(context).inflate(R.layout.view_new_ranking_tier_rewards_v2, this, true);
      this.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   }

   public TierRewardsView(Context context) {
      this(context, null, 0);
   }

   public TierRewardsView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @SuppressWarnings("unchecked")
   private final List<TierRewardView> getTiers() {
      return (List<TierRewardView>)this.tiers.getValue();
   }

   private final void bindTiers(TierRewards tierRewards) {
      int index = 0;

      for (TierRewardView tier : this.getTiers()) {
         // Row i takes list entry i, so the list needs at least three entries; a shorter one makes
         // get throw, and extra entries are ignored.
         tier.bind(tierRewards.getTierRewards().get(index));
         index++;
      }

   }

   public final void hide() {
      this.setVisibility(View.GONE);
   }

   public final void show(TierRewards tierRewards) {
      this.bindTiers(tierRewards);
      this.setVisibility(View.VISIBLE);
   }
}
