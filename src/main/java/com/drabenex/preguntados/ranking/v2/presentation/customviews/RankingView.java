/*
 * Hosts the v2 ranking screen: a vertical RecyclerView of players with dividers, plus an
 * info-points button whose clicks are forwarded to an optional listener. bind installs the adapter
 * and decoration, shows the view, optionally pulses the info button, and schedules a delayed
 * smooth scroll to the current player; detaching from the window cancels that pending scroll. The
 * pulse can also be turned on after binding through setAnimateInfoButton, which checks the
 * alreadyBonded flag set at the end of bind.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.presentation.NewRankingAdapter;
import com.drabenex.preguntados.ranking.v2.presentation.animation.AnimationFactory;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayerViewData;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class RankingView extends ConstraintLayout {
   private final Lazy playersRecyclerView;
   private final Lazy infoPointsButton;
   private final Lazy infoPointsContainer;
   /**
    * Nullable; null behaves like false wherever it is checked.
    */
   private Boolean animateInfoButton;
   private boolean alreadyBonded;
   private OnClickListener onInfoClickListener;
   /**
    * Kept so onDetachedFromWindow can remove the pending scroll; each bind overwrites it with the
    * newest one.
    */
   private Runnable scrollRunnable;

   public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // These bindings resolve lazily, so declaring them before the inflate call below works as
      // long as they are first read after it, as in the layout manager setup.
      this.playersRecyclerView = UIBindingsKt.bind(this, R.id.ranking_players_recycler_view);
      this.infoPointsButton = UIBindingsKt.bind(this, R.id.ranking_info_button);
      this.infoPointsContainer = UIBindingsKt.bind(this, R.id.ranking_info_points_container);
      LayoutInflater.from(context).inflate(R.layout.view_new_ranking_v2, this, true);
      // Matches the parent's width; a height of 0 in ConstraintLayout means the height comes from
      // the constraints.
      this.setLayoutParams(new ConstraintLayout.LayoutParams(-1, 0));
      // Vertical orientation, not reversed.
      this.getPlayersRecyclerView().setLayoutManager(new LinearLayoutManager(context, 1, false));
   }

   public RankingView(Context context) {
      this(context, null, 0);
   }

   public RankingView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   private final RecyclerView getPlayersRecyclerView() {
      return (RecyclerView)this.playersRecyclerView.getValue();
   }

   private final LinearLayout getInfoPointsButton() {
      return (LinearLayout)this.infoPointsButton.getValue();
   }

   private final FrameLayout getInfoPointsContainer() {
      return (FrameLayout)this.infoPointsContainer.getValue();
   }

   private final void pulseInfoButton() {
      this.getInfoPointsButton().startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation(400L));
   }

   // Returns the index of the player with the given id, or -1 if absent.
   private final int findPlayerPosition(List<RankingPlayerViewData> players, long playerId) {
      int index = 0;
      for (RankingPlayerViewData player : players) {
         if (player.getId() == playerId) {
            return index;
         }
         index++;
      }
      return -1;
   }

   private final void scheduleScrollToCurrentPlayer(final List<RankingPlayerViewData> viewData, final long currentPlayerId) {
      Runnable runnable = new Runnable() {
         @Override
         public final void run() {
            int position = RankingView.this.findPlayerPosition(viewData, currentPlayerId);
            // Position 0 is already at the top, and -1 means the player is absent, so both cases
            // skip scrolling.
            if (position > 0) {
               RankingView.this.getPlayersRecyclerView().smoothScrollToPosition(position);
            }

         }
      };
      this.scrollRunnable = runnable;
      // Posted on this view's message queue to run 200 ms later.
      this.postDelayed(this.scrollRunnable, 200L);
   }

   public final void bind(List<RankingPlayerViewData> viewData, long currentPlayerId) {
      this.getPlayersRecyclerView().setAdapter(new NewRankingAdapter(viewData, currentPlayerId));
      RecyclerView playersRecyclerView = this.getPlayersRecyclerView();
      RecyclerView.ItemDecoration dividerDecoration = new PlayerDividerDecoration(this.getContext());
      playersRecyclerView.addItemDecoration(dividerDecoration);
      // Clears the pressed look that a previous click may have left.
      this.getInfoPointsButton().setPressed(false);
      if (Intrinsics.areEqual(this.animateInfoButton, true)) {
         this.pulseInfoButton();
      }

      this.setVisibility(View.VISIBLE);
      this.scheduleScrollToCurrentPlayer(viewData, currentPlayerId);
      this.getInfoPointsContainer().setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            // A tap stops any pulse and leaves the button pressed until the next bind, then
            // forwards the click only if a listener has been set.
            RankingView.this.getInfoPointsButton().clearAnimation();
            RankingView.this.getInfoPointsButton().setPressed(true);
            OnClickListener function = RankingView.this.getOnInfoClickListener();
            if (function != null) {
               function.onClick(it);
            }

         }
      });
      // From now on, enabling animateInfoButton pulses the button at once instead of waiting for
      // bind.
      this.alreadyBonded = true;
   }

   public final Boolean getAnimateInfoButton() {
      return this.animateInfoButton;
   }

   public final OnClickListener getOnInfoClickListener() {
      return this.onInfoClickListener;
   }

   @Override
   protected void onDetachedFromWindow() {
      this.removeCallbacks(this.scrollRunnable);
      super.onDetachedFromWindow();
   }

   public final void setAnimateInfoButton(Boolean animateInfoButton) {
      this.animateInfoButton = animateInfoButton;
      // Before the first bind the value is only stored; bind reads it later.
      if (this.alreadyBonded && Intrinsics.areEqual(animateInfoButton, true)) {
         this.pulseInfoButton();
      }

   }

   public final void setOnInfoClickListener(OnClickListener listener) {
      // Setting a listener, even null, makes the button visible and enabled.
      this.getInfoPointsButton().setVisibility(View.VISIBLE);
      this.getInfoPointsButton().setEnabled(true);
      this.onInfoClickListener = listener;
   }
}
