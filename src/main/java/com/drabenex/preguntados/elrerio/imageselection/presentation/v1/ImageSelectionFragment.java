/*
 * Shows the image-selection phase of a duel. It observes its view model to update the players
 * board, the turn text, the remaining-time label and the image grid, and it sends taps on grid
 * images back to the view model. The analytics tracker, audio player and view model are built
 * lazily on first use, and the view model comes from ViewModelProviders, so it is scoped to this
 * fragment. onViewCreated drives setup: it disables back behavior, registers every observer, binds
 * the image click listener and preloads an interstitial space. A countdown emitted by the view
 * model moves navigation to the countdown dialog.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.FragmentKt;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.androidextensions.OnBackPressedExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.PlayersBoardView;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.SelectableImagesGrid;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.TurnTextAnimation;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.DuelPlayersIdentifier;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.ImageSelectionViewModel;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.ImageSelectionViewModelFactory;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.SelectableImage;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.SelectableImagesMapper;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.Turn;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ImageSelectionFragment extends Fragment {
   public static final ImageSelectionFragment.Companion Companion = new ImageSelectionFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Each Lazy builds its value the first time its getter runs. The audio player and view model
    * need the fragment attached by then, since requireContext throws otherwise.
    */
   private final Lazy analyticsTracker;
   private final Lazy audioPlayer;
   /**
    * Last round number pushed by the view model, sent with the select-picture event. It stays 0
    * until the first round arrives.
    */
   private int currentRound;
   /**
    * Selector from the previous Turn. While it is null, isSelectorChanged reports a change, so the
    * first turn always shows its text.
    */
   private String currentSelector;
   /**
    * Set in loadInterstitialSpace; it stays null when no fullscreen space is returned.
    */
   private AdSpace interstitialSpace;
   private final Lazy viewModel;

   /**
    * Passing the layout to Fragment inflates the view without overriding onCreateView. Only lazy
    * initializers are set up here, so nothing touches the context yet.
    */
   public ImageSelectionFragment() {
      super(R.layout.fragment_image_selection);
      this.analyticsTracker = LazyKt.lazy(AnalyticsFactory2.INSTANCE);

      // Captures the enclosing fragment so the context is looked up at first use, after
      // attachment, rather than at construction.
      final class AudioPlayerFactory extends Lambda<AudioPlayer> implements Function0<AudioPlayer> {
         AudioPlayerFactory() {
            super(0);
         }

         @Override
         public final AudioPlayer invoke() {
            Context context = ImageSelectionFragment.this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            return new AudioPlayer(context);
         }
      }
      this.audioPlayer = LazyKt.lazy(new AudioPlayerFactory());

      // ViewModelProvider returns the instance already stored for this fragment if one exists, and
      // uses the factory and its provider dependencies only to create the first one.
      final class ViewModelFactory extends Lambda<ImageSelectionViewModel> implements Function0<ImageSelectionViewModel> {
         ViewModelFactory() {
            super(0);
         }

         @Override
         public final ImageSelectionViewModel invoke() {
            return ViewModelProviders.of(ImageSelectionFragment.this,
                    new ImageSelectionViewModelFactory(ElreRioModule.INSTANCE.getProvider().provideImageDownloadService(),
                    ElreRioModule.INSTANCE.getProvider().provideImageSelectionEventBus(),
                    new SelectableImagesMapper(),
                    new DuelPlayersIdentifier(ElreRioModule.INSTANCE.getProvider().provideSessionInfoProvider()),
                    ElreRioModule.INSTANCE.getProvider().provideSelectQuestionImage(),
                    ElreRioModule.INSTANCE.getProvider().provideMatchEventBus(),
                    ElreRioModule.INSTANCE.getProvider().provideClock())).get(ImageSelectionViewModel.class);
         }
      }
      this.viewModel = LazyKt.lazy(new ViewModelFactory());
   }

   /**
    * Routes grid taps to onImageClicked. It reads the grid through getView, so it must run once
    * the view exists.
    */
   private final void bindImageSelection() {
      final class ImageSelectedListener extends Lambda implements Function1 {
         ImageSelectedListener() {
            super(1);
         }

         public final void onSelected(SelectableImage it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            ImageSelectionFragment.this.onImageClicked(it);
         }

         @Override
         public Object invoke(Object o) {
            onSelected((SelectableImage) o);
            return Unit.INSTANCE;
         }
      }
      SelectableImagesGrid elreRioSelectableImagesGrid = this.getView().findViewById(R.id.elreRioSelectableImagesGrid);
      elreRioSelectableImagesGrid.setOnImageSelected(new ImageSelectedListener());
   }

   /**
    * colorRes must be a color resource id; it is resolved against the current context.
    */
   private final void setYourTurnTextColor(int colorRes) {
      TextView yourTurnText = this.getView().findViewById(R.id.elreRioYourTurnText);
      yourTurnText.setTextColor(ContextCompat.getColor(this.requireContext(), colorRes));
   }

   private final ElreRioAnalytics getAnalyticsTracker() {
      return (ElreRioAnalytics)this.analyticsTracker.getValue();
   }

   private final AudioPlayer getAudioPlayer() {
      return (AudioPlayer)this.audioPlayer.getValue();
   }

   private final ImageSelectionViewModel getViewModel() {
      return (ImageSelectionViewModel)this.viewModel.getValue();
   }

   /**
    * Returns true when there is no previous selector or the new one differs. Examples: previous
    * null gives true; previous "a" with new "a" gives false; previous "a" with new "b" gives true.
    */
   private final boolean isSelectorChanged(String newSelector) {
      String selector = this.currentSelector;
      return selector != null ? !Intrinsics.areEqual(newSelector, selector) : true;
   }

   /**
    * Requests the fullscreen space keyed "interstitial_v2" with InterstitialConfigurator's
    * tracking setup and starts preloading it at once. When no space is returned, nothing is
    * preloaded.
    */
   private final void loadInterstitialSpace() {
      AdSpace space = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_v2", InterstitialConfigurator.INSTANCE);
      this.interstitialSpace = space;
      if (space != null) {
         space.preload();
      }

   }

   /**
    * Each Countdown emitted by the view model reaches showMatchCountdown through a function
    * reference bound to this fragment.
    */
   private final void observeCountdown() {
      final class CountdownObserver extends FunctionReference implements Function1 {
         CountdownObserver(ImageSelectionFragment fragment) {
            super(1, fragment);
         }

         public final void show(Countdown countdown) {
            Intrinsics.checkParameterIsNotNull(countdown, "p1");
            ((ImageSelectionFragment) this.receiver).showMatchCountdown(countdown);
         }

         @Override
         public final String getName() {
            return "showMatchCountdown";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ImageSelectionFragment.class);
         }

         @Override
         public final String getSignature() {
            return "showMatchCountdown(Lcom/drabenex/preguntados/elrerio/common/presentation/countdown/Countdown;)V";
         }

         @Override
         public Object invoke(Object o) {
            show((Countdown) o);
            return Unit.INSTANCE;
         }
      }
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getCountdown(), new CountdownObserver(this));
   }

   /**
    * Keeps currentRound in step with the view model so the next tap's analytics event carries the
    * latest round.
    */
   private final void observeRound() {
      final class RoundObserver extends Lambda implements Function1 {
         RoundObserver() {
            super(1);
         }

         public final void onRound(int round) {
            ImageSelectionFragment.this.currentRound = round;
         }

         @Override
         public Object invoke(Object o) {
            // The emitted value must be non-null, since it is unboxed to an int here.
            onRound(((Number) o).intValue());
            return Unit.INSTANCE;
         }
      }
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getRound(), new RoundObserver());
   }

   private final void observeSelectableImages() {
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getSelectableImages(),
              new SelectableImagesBinder((SelectableImagesGrid)this.getView().findViewById(R.id.elreRioSelectableImagesGrid)));
   }

   /**
    * The grid's clickability follows the view model's selection-enabled flag, separately from the
    * overlay that turn changes toggle.
    */
   private final void observeSelectionEnabled() {
      LiveDataExtensionsKt.onChange(this, this.getViewModel().isSelectionEnabled(),
              new ClickableBinder((SelectableImagesGrid)this.getView().findViewById(R.id.elreRioSelectableImagesGrid)));
   }

   private final void observeSecondsLeft() {
      final class SecondsLeftObserver extends Lambda implements Function1 {
         SecondsLeftObserver() {
            super(1);
         }

         public final void onSecondsLeft(CountdownData it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            TextView remainingTime = ImageSelectionFragment.this.getView().findViewById(R.id.elreRioRemainingSelectionTime);
            Intrinsics.checkExpressionValueIsNotNull(remainingTime, "elreRioRemainingSelectionTime");
            // Appends the right double quotation mark to the seconds. For example, 7 seconds left
            // shows as 7 followed by that mark.
            remainingTime.setText(it.getSecondsLeft() + "\u201d");
         }

         @Override
         public Object invoke(Object o) {
            onSecondsLeft((CountdownData) o);
            return Unit.INSTANCE;
         }
      }
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getSecondsLeft(), new SecondsLeftObserver());
   }

   private final void observeTurn() {
      final class TurnObserver extends Lambda implements Function1 {
         TurnObserver() {
            super(1);
         }

         /**
          * The players board is refreshed on every Turn. The turn text, sound and overlay change
          * only when the selector changes, so repeated emissions do not replay them. For example,
          * with selectors A, A, B, the text and sound run for the first A and for B only.
          */
         public final void onTurn(Turn it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            ImageSelectionFragment.this.showPlayers(it);
            if (ImageSelectionFragment.this.isSelectorChanged(it.getCurrentSelector())) {
               ImageSelectionFragment.this.showTurnText(it);
               ImageSelectionFragment.this.updateTurnState(it.isMine());
            }
            // Stored after the comparison, so the check above always compares against the previous
            // turn's selector.
            ImageSelectionFragment.this.currentSelector = it.getCurrentSelector();
         }

         @Override
         public Object invoke(Object o) {
            onTurn((Turn) o);
            return Unit.INSTANCE;
         }
      }
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getTurn(), new TurnObserver());
   }

   /**
    * The view model receives the image id first, then the click sound plays, then the tap is
    * tracked with the last received round. If no round has arrived yet, 0 is tracked.
    */
   private final void onImageClicked(SelectableImage image) {
      this.getViewModel().onImageSelected(image.getId());
      this.getAudioPlayer().playImageSelected();
      this.getAnalyticsTracker().trackSelectPicture(this.currentRound);
   }

   /**
    * Both board entries are rebuilt from the Turn's profiles each time, then the board marks whose
    * turn it is.
    */
   private final void showPlayers(Turn turn) {
      PlayersBoardView.PlayerData mePlayerData = new PlayersBoardView.PlayerData(turn.getMe().getId(), turn.getMe().getProfile().getUserName(),
              turn.getMe().getProfile().getFacebookId(), turn.getMe().getProfile().getLeagueName());
      PlayersBoardView.PlayerData opponentPlayerData = new PlayersBoardView.PlayerData(turn.getOpponent().getId(), turn.getOpponent().getProfile().getUserName(),
              turn.getOpponent().getProfile().getFacebookId(), turn.getOpponent().getProfile().getLeagueName());
      ((PlayersBoardView)this.getView().findViewById(R.id.elreRioPlayersBoard)).setPlayers(mePlayerData, opponentPlayerData);
      ((PlayersBoardView)this.getView().findViewById(R.id.elreRioPlayersBoard)).setTurn(turn.isMine());
   }

   /**
    * isMine picks the prompt text, its color and the matching animation; both branches write the
    * same TextView.
    */
   private final void showTurnText(Turn turn) {
      if (turn.isMine()) {
         TextView yourTurnText = this.getView().findViewById(R.id.elreRioYourTurnText);
         Intrinsics.checkExpressionValueIsNotNull(yourTurnText, "elreRioYourTurnText");
         yourTurnText.setText(this.getString(R.string.choose_an_image));
         this.setYourTurnTextColor(R.color.pic_duel_me_text_color);
         ((TurnTextAnimation)this.getView().findViewById(R.id.elreRioTurnTextAnimation)).showMeTurn();
      } else {
         TextView pleaseWaitText = this.getView().findViewById(R.id.elreRioYourTurnText);
         Intrinsics.checkExpressionValueIsNotNull(pleaseWaitText, "elreRioYourTurnText");
         pleaseWaitText.setText(this.getString(R.string.please_wait));
         this.setYourTurnTextColor(R.color.pic_duel_opponent_text_color);
         ((TurnTextAnimation)this.getView().findViewById(R.id.elreRioTurnTextAnimation)).showOpponentTurn();
      }

   }

   /**
    * Hides the grid's selectable overlay before leaving, tracks the countdown, and navigates to
    * the countdown dialog with this Countdown as its argument.
    */
   private final void showMatchCountdown(Countdown it) {
      ((SelectableImagesGrid)this.getView().findViewById(R.id.elreRioSelectableImagesGrid)).toggleSelectableOverlay(false);
      this.getAnalyticsTracker().trackCountdown();
      FragmentKt.findNavController(this)
              .navigate(ImageSelectionFragmentDirections.Companion.actionImageSelectionFragmentToCountdownDialogFragment(it));
   }

   /**
    * Runs on each selector change: it plays the image-replaced sound and shows the selectable
    * overlay only when the turn is this player's.
    */
   private final void updateTurnState(boolean isMine) {
      this.getAudioPlayer().playImageReplaced();
      ((SelectableImagesGrid)this.getView().findViewById(R.id.elreRioSelectableImagesGrid)).toggleSelectableOverlay(isMine);
   }

   /**
    * The observers and the click binding look views up by id, so they are registered here, where
    * the view already exists, and not in the constructor.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      OnBackPressedExtensionsKt.disallowBackBehavior(this);
      this.observeTurn();
      this.observeSelectableImages();
      this.observeSecondsLeft();
      this.observeCountdown();
      this.observeRound();
      this.observeSelectionEnabled();
      this.bindImageSelection();
      this.loadInterstitialSpace();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Uses the plain constructor with no arguments bundle, so the fragment needs nothing from
       * its caller.
       */
      public final ImageSelectionFragment newInstance() {
         return new ImageSelectionFragment();
      }
   }
}
