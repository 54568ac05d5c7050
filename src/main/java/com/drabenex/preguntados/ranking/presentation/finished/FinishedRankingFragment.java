/*
 * Shows a finished ranking: the ranked player list, the current player's rewards with a tier
 * medal, and a collect button. View fields are Lazy bindings to layout ids, read only from
 * onViewCreated onward, and the view model is created on first access through a factory built from
 * the host activity and the session configuration. onViewCreated creates the loading dialog, then
 * registers observers so that players, rewards, info-button animation, refresh requests and
 * loading visibility from the view model drive the UI. Tapping collect disables the button and
 * hands control to the view model.
 */
package com.drabenex.preguntados.ranking.presentation.finished;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.RankingModuleV1;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.presentation.FragmentExtensionsKt;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.RankingView;
import com.drabenex.preguntados.ranking.presentation.finished.view.PlayerRewardView;
import com.drabenex.preguntados.ranking.v1.presentation.info.InfoPointsDialog;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayerViewData;
import com.drabenex.preguntados.widgets.Button3D;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class FinishedRankingFragment extends Fragment {
   /**
    * Property descriptors paired by index with the Lazy fields below; each getter reads its own
    * fixed index.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FinishedRankingFragment.class), "collectButton", "getCollectButton()Lcom/drabenex/preguntados/widgets/Button3D;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FinishedRankingFragment.class), "rewardsView", "getRewardsView()Lcom/drabenex/preguntados/ranking/presentation/finished/view/PlayerRewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FinishedRankingFragment.class), "positionContainer", "getPositionContainer()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FinishedRankingFragment.class), "medal", "getMedal()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FinishedRankingFragment.class), "ranking", "getRanking()Lcom/drabenex/preguntados/ranking/presentation/customviews/RankingView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FinishedRankingFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/ranking/presentation/finished/FinishedRankingViewModel;"))};
   /**
    * Created in onViewCreated and toggled only by the loading-visibility observer registered after
    * it.
    */
   private Dialog loadingAlert;
   private final Lazy collectButton$delegate;
   private final Lazy medal$delegate;
   private final Lazy positionContainer$delegate;
   private final Lazy ranking$delegate;
   private final Lazy rewardsView$delegate;
   private final Lazy viewModel$delegate;

   public FinishedRankingFragment() {
      this.collectButton$delegate = UIBindingsKt.bind(this, R.id.survival_collect_button);
      this.rewardsView$delegate = UIBindingsKt.bind(this, R.id.player_rewards);
      this.positionContainer$delegate = UIBindingsKt.bind(this, R.id.player_position_container);
      this.medal$delegate = UIBindingsKt.bind(this, R.id.ranking_player_position_medal);
      this.ranking$delegate = UIBindingsKt.bind(this, R.id.ranking_view);
      // Deferred until the first getViewModel() call, because the factory needs the activity,
      // which is not available while the constructor runs.
      this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
   }

   private final Button3D getCollectButton() {
      Lazy delegate = this.collectButton$delegate;
      KProperty property = $$delegatedProperties[0];
      return (Button3D)delegate.getValue();
   }

   private final ImageView getMedal() {
      Lazy delegate = this.medal$delegate;
      KProperty property = $$delegatedProperties[3];
      return (ImageView)delegate.getValue();
   }

   private final View getPositionContainer() {
      Lazy delegate = this.positionContainer$delegate;
      KProperty property = $$delegatedProperties[2];
      return (View)delegate.getValue();
   }

   final RankingView getRanking() {
      Lazy delegate = this.ranking$delegate;
      KProperty property = $$delegatedProperties[4];
      return (RankingView)delegate.getValue();
   }

   private final PlayerRewardView getRewardsView() {
      Lazy delegate = this.rewardsView$delegate;
      KProperty property = $$delegatedProperties[1];
      return (PlayerRewardView)delegate.getValue();
   }

   final FinishedRankingViewModel getViewModel() {
      Lazy delegate = this.viewModel$delegate;
      KProperty property = $$delegatedProperties[5];
      return (FinishedRankingViewModel)delegate.getValue();
   }

   /**
    * Exactly one reward counts as single; an empty list counts as multiple, so zero rewards go to
    * showMultipleRewards with an empty list.
    */
   private final boolean hasSingleReward(TierReward reward) {
      boolean single;
      if(reward.getRewards().size() == 1) {
         single = true;
      } else {
         single = false;
      }

      return single;
   }

   private final List<RankingPlayerViewData> createPlayersViewData(PlayerPositions positions) {
      Iterable playerPositions = positions.getPositions();
      // The list starts with the collection's size if positions is a Collection, otherwise with a
      // capacity of 10.
      ArrayList<RankingPlayerViewData> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerPositions, 10));
      for(PlayerPosition position : (Iterable<PlayerPosition>)playerPositions) {
         // Each position maps to one view-data entry in the same order, taking id, name and
         // Facebook id from the player and the raw score value.
         players.add(new RankingPlayerViewData(position.getPlayer().getId(), position.getPosition(),
                 position.getPlayer().getName(), position.getPlayer().getFacebookId(),
                 position.getScore().getValue(), position.getTier()));
      }

      return players;
   }

   private final void showPrizeMedal(Tier tier) {
      // Only FIRST, SECOND, THIRD and DEFAULT set an image; any other tier keeps the previous
      // medal image, although the container below is still made visible.
      switch(tier) {
      case FIRST:
         this.getMedal().setImageResource(R.drawable.ranking_first_prize_medal);
         break;
      case SECOND:
         this.getMedal().setImageResource(R.drawable.ranking_second_prize_medal);
         break;
      case THIRD:
         this.getMedal().setImageResource(R.drawable.ranking_third_prize_medal);
         break;
      case DEFAULT:
         this.getMedal().setImageResource(R.drawable.ranking_default_prize_medal);
      }

      // The position container is shown only after a reward arrives, so it stays hidden until the
      // first reward emission.
      this.getPositionContainer().setVisibility(View.VISIBLE);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_new_ranking_finished, container, false);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Context context = this.getContext();
      // Fails with a NullPointerException if the fragment is detached; the loading dialog needs a
      // Context.
      if(context == null) {
         Intrinsics.throwNpe();
      }

      this.loadingAlert = LoadingExtensionsKt.createLoadingAlert(context);
      this.getCollectButton().setOnClickListener(new View.OnClickListener() {
         public final void onClick(View clickedView) {
            // The button is disabled before collect() runs, so repeated taps cannot trigger a
            // second collect; nothing in this class re-enables it.
            FinishedRankingFragment.this.getCollectButton().disable();
            FinishedRankingFragment.this.getViewModel().collect();
         }
      });
      // Observers are tied to this fragment through onChange; the info animation flag goes
      // straight to the ranking view.
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getShowInfoAnimation(), new Function1() {
         public final void applyInfoAnimation(Boolean animate) {
            FinishedRankingFragment.this.getRanking().setAnimateInfoButton(animate);
         }

         public Object invoke(Object value) {
            this.applyInfoAnimation((Boolean)value);
            return Unit.INSTANCE;
         }
      });
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getPlayers(), new PlayersObserver());
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getCurrentPlayerRewards(), new Function1() {
         public final void showReward(TierReward reward) {
            // For example, a reward with one item shows that item alone, while two items are
            // passed as the full list; the medal then follows the reward's tier name in both
            // cases.
            if(FinishedRankingFragment.this.hasSingleReward(reward)) {
               FinishedRankingFragment.this.getRewardsView().showSingleReward(reward.getRewards().get(0));
            } else {
               FinishedRankingFragment.this.getRewardsView().showMultipleRewards(reward.getRewards());
            }

            FinishedRankingFragment.this.showPrizeMedal(reward.getName());
         }

         public Object invoke(Object value) {
            this.showReward((TierReward)value);
            return Unit.INSTANCE;
         }
      });
      // Shares one stateless observer across instances because it reads nothing from the fragment.
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getNeedsToRefresh(), RefreshObserver.INSTANCE);
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getLoadingIsVisible(), new Function1() {
         public final void toggleLoading(Boolean visible) {
            // Only exact true or false values act; a null emission neither shows nor hides the
            // loading dialog.
            if(Intrinsics.areEqual(visible, Boolean.valueOf(true))) {
               FinishedRankingFragment.this.loadingAlert.show();
            } else if(Intrinsics.areEqual(visible, Boolean.valueOf(false))) {
               FinishedRankingFragment.this.loadingAlert.dismiss();
            }

         }

         public Object invoke(Object value) {
            this.toggleLoading((Boolean)value);
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Rebinds the whole ranking on each player emission, passing the current player's id from the
    * session configuration along with the mapped list.
    */
   private final class PlayersObserver extends Lambda implements Function1 {
      PlayersObserver() {
         super(1);
      }

      public final void bindPlayerPositions(PlayerPositions positions) {
         RankingView ranking = FinishedRankingFragment.this.getRanking();
         List<RankingPlayerViewData> players = FinishedRankingFragment.this.createPlayersViewData(positions);
         ranking.bind(players, RankingModuleV1.INSTANCE.sessionConfiguration$ranking_proRelease(FinishedRankingFragment.this).getPlayerId());
         // The info click listener is attached only when events are enabled, and it is attached
         // again on every emission.
         if(RankingModuleV1.INSTANCE.isEventsEnabled()) {
            FinishedRankingFragment.this.getRanking().setOnInfoClickListener(new View.OnClickListener() {
               public final void onClick(View clickedView) {
                  // The view model is told about the click before the info dialog is shown on the
                  // host activity.
                  FinishedRankingFragment.this.getViewModel().infoPointsButtonClick();
                  (new InfoPointsDialog(FragmentExtensionsKt.appCompatActivity(FinishedRankingFragment.this))).show();
               }
            });
         }

      }

      public Object invoke(Object value) {
         this.bindPlayerPositions((PlayerPositions)value);
         return Unit.INSTANCE;
      }
   }

   /**
    * Ignores the emitted value, so any emission, including false, triggers a ranking refresh.
    */
   private static final class RefreshObserver extends Lambda implements Function1 {
      public static final FinishedRankingFragment.RefreshObserver INSTANCE;

      static {
         FinishedRankingFragment.RefreshObserver observer = new FinishedRankingFragment.RefreshObserver();
         INSTANCE = observer;
      }

      RefreshObserver() {
         super(1);
      }

      public Object invoke(Object value) {
         this.refreshRanking((Boolean)value);
         return Unit.INSTANCE;
      }

      public final void refreshRanking(Boolean needsToRefresh) {
         RankingModuleV1.INSTANCE.refresh();
      }
   }

   /**
    * Builds the view model with the fragment as its ViewModelProvider owner, so later calls while
    * the fragment lives return the same instance.
    */
   private final class ViewModelInitializer extends Lambda implements Function0 {
      ViewModelInitializer() {
         super(0);
      }

      public final FinishedRankingViewModel invoke() {
         FragmentActivity activity = FinishedRankingFragment.this.getActivity();
         // Fails with a NullPointerException if the view model is first read while the fragment
         // has no activity.
         if(activity == null) {
            Intrinsics.throwNpe();
         }

         SessionConfiguration configuration = RankingModuleV1.INSTANCE.sessionConfiguration$ranking_proRelease(FinishedRankingFragment.this);
         FinishedViewModelFactory factory = new FinishedViewModelFactory(activity, configuration);
         return new ViewModelProvider(FinishedRankingFragment.this, factory).get(FinishedRankingViewModel.class);
      }
   }
}
