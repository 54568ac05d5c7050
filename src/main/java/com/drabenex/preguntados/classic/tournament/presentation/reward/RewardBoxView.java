/*
 * Shows one reward as an amount and an icon inside a FrameLayout. The constructor inflates a
 * layout through the overridable inflateView. setReward writes the amount as text and turns the
 * reward type into a drawable through RewardResource.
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

public class RewardBoxView extends FrameLayout {
   /**
    * These are Lazy delegates, so the views are obtained on first use, after inflateView has added
    * them. Any layout that an override inflates must contain both ids.
    */
   private final Lazy amountText$delegate = UIBindingsKt.bind(this, R.id.rewardText);
   private final Lazy icon$delegate = UIBindingsKt.bind(this, R.id.rewardIcon);

   public RewardBoxView(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      // This is an overridable call from the constructor, so a subclass override runs before that
      // subclass's own fields are set and should use only its parameter.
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
      // The type's string form is matched against RewardResource names, and a type with no match
      // shows the UNKNOWN icon.
      return RewardResource.Companion.getResourceByName(type.toString());
   }

   private final void setAmount(int amount) {
      this.getAmountText().setText(String.valueOf(amount));
   }

   private final void setIcon(Reward.Type type) {
      this.getIcon().setImageDrawable(this.getIconDrawable(this.toRewardResource(type)));
   }

   public void inflateView(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      View.inflate(context, R.layout.classic_tournament_reward_box_item, this);
   }

   public final void setReward(Reward reward) {
      Intrinsics.checkNotNullParameter(reward, "reward");
      this.setAmount(reward.getAmount());
      this.setIcon(reward.getType());
   }
}
