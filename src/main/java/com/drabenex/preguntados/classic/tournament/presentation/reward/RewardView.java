/*
 * Shows one reward as an amount and an icon, built the same way as RewardBoxView but inflating the
 * reward item layout by default. The constructor calls the overridable inflateView, which
 * CollectRewardBoxView replaces with its own layout. setReward fills the two views.
 */
package com.drabenex.preguntados.classic.tournament.presentation.reward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public class RewardView extends FrameLayout {
   /**
    * These are Lazy delegates, resolved on first access after inflation, so every layout used here
    * needs the rewardText and rewardIcon ids.
    */
   private final Lazy amountText$delegate = UIBindingsKt.bind(this, R.id.rewardText);
   private final Lazy icon$delegate = UIBindingsKt.bind(this, R.id.rewardIcon);

   public RewardView(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      // Because this runs inside the superclass constructor, an override must not depend on fields
      // of its own class.
      this.inflateView(context);
   }

   private final TextView getAmountText() {
      return (TextView)this.amountText$delegate.getValue();
   }

   private final ImageView getIcon() {
      return (ImageView)this.icon$delegate.getValue();
   }

   private final Drawable getIconDrawable(RewardResource resource) {
      return ContextCompat.getDrawable(this.getContext(), resource.getIcon());
   }

   private final RewardResource toRewardResource(Reward.Type type) {
      // A type whose string form is "gems" resolves to GEMS, and one matching no constant falls
      // back to UNKNOWN.
      return RewardResource.Companion.getResourceByName(type.toString());
   }

   private final void setAmount(int amount) {
      // The amount is shown as plain decimal digits with no grouping, so 1500 displays as "1500".
      this.getAmountText().setText(String.valueOf(amount));
   }

   private final void setIcon(Reward.Type type) {
      this.getIcon().setImageDrawable(this.getIconDrawable(this.toRewardResource(type)));
   }

   public void inflateView(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      View.inflate(context, R.layout.classic_tournament_reward_item, this);
   }

   public final void setReward(Reward reward) {
      Intrinsics.checkNotNullParameter(reward, "reward");
      this.setAmount(reward.getAmount());
      this.setIcon(reward.getType());
   }
}
