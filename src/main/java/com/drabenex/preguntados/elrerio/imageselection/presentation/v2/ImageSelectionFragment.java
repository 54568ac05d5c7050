/*
 * Screen where two duel players take turns picking an image. It lazily builds its view model,
 * audio player and analytics tracker, then in onViewCreated subscribes small observer objects to
 * the view model's LiveData streams. Turn updates refresh the players board and, only when the
 * selecting player changes, the turn text, overlay and sound; the image, timer, round and
 * selection-enabled streams feed the grid, the remaining-time label and currentRound. Grid taps go
 * back to the view model with a sound and an analytics event, and a countdown emission navigates
 * to the countdown dialog.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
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

    public static final Companion Companion = new Companion(null);
    private final Lazy analyticsTracker$delegate;
    private final Lazy audioPlayer$delegate;
    /**
     * Last round number emitted by the view model, reported with each picture-selection analytics
     * event; it stays 0 until the round stream first emits.
     */
    private int currentRound;
    /**
     * Selector id seen at the last Turn update; null before the first update, which makes the
     * first Turn always count as a selector change.
     */
    private String currentSelector;
    /**
     * Set by loadInterstitialAd; stays null when no fullscreen ad space is returned.
     */
    private AdSpace interstitialSpace;
    private final Lazy viewModel$delegate;

    public ImageSelectionFragment() {
        // Passing the layout id makes Fragment inflate fragment_image_selection_v2 itself, so
        // every getView() lookup below expects that layout's ids.
        super(R.layout.fragment_image_selection_v2);
        // The delegates only store suppliers and nothing is created until a getter first reads
        // them, so AudioPlayerProvider's requireContext call runs after attachment rather than
        // during construction.
        this.analyticsTracker$delegate = LazyKt.lazy(AnalyticsProvider2.INSTANCE);
        this.audioPlayer$delegate = LazyKt.lazy(new AudioPlayerProvider());
        this.viewModel$delegate = LazyKt.lazy(new ViewModelProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        OnBackPressedExtensionsKt.disallowBackBehavior(this);
        // Observers are registered before the grid listener and the ad preload; this first
        // getViewModel() call is what creates the view model.
        observeTurn();
        observeSelectableImages();
        observeSecondsLeft();
        observeCountdown();
        observeRound();
        observeSelectionEnabled();
        bindImageSelection();
        loadInterstitialAd();
    }

    private final void bindImageSelection() {
        ((SelectableImagesGrid) getView().findViewById(R.id.elreRioSelectableImagesGrid)).setOnImageSelected(new ImageSelectedListener());
    }

    /**
     * Sends the picked image id to the view model, plays the selection sound, then tracks the pick
     * with currentRound, the round last delivered by RoundObserver (0 if none yet).
     */
    private final void handleImageSelected(SelectableImage selectableImage) {
        getViewModel().onImageSelected(selectableImage.getId());
        getAudioPlayer().playImageSelected();
        getAnalytics().trackSelectPicture(this.currentRound);
    }

    private final void loadInterstitialAd() {
        // Requests the interstitial_v2 fullscreen space, configured by AdSpaceConfigurator with
        // this game's tracking properties; a null result is stored as is and nothing is preloaded.
        AdSpace fullscreenAdSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_v2", AdSpaceConfigurator.INSTANCE);
        this.interstitialSpace = fullscreenAdSpace;
        if (fullscreenAdSpace != null) {
            fullscreenAdSpace.preload();
        }
    }

    /**
     * Hides the grid's selectable overlay and tracks the countdown before navigating to the
     * countdown dialog, with the Countdown passed as the navigation argument.
     */
    private final void navigateToCountdown(Countdown countdown) {
        ((SelectableImagesGrid) getView().findViewById(R.id.elreRioSelectableImagesGrid)).toggleSelectableOverlay(false);
        getAnalytics().trackCountdown();
        NavController navController = FragmentKt.findNavController(this);
        ImageSelectionFragmentDirections.Companion companion = ImageSelectionFragmentDirections.Companion;
        navController.navigate(companion.actionImageSelectionFragmentV2ToCountdownDialogFragment(countdown));
    }

    private final void observeCountdown() {
        // MatchCountdownReference routes each Countdown emission to navigateToCountdown.
        LiveDataExtensionsKt.onChange(this, getViewModel().getCountdown(), new MatchCountdownReference(this));
    }

    private final void observeRound() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getRound(), new RoundObserver());
    }

    private final void observeSecondsLeft() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getSecondsLeft(), new SecondsLeftObserver());
    }

    /**
     * The grid is looked up once here, at registration, so the binder keeps that view instance for
     * all later emissions.
     */
    private final void observeSelectableImages() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getSelectableImages(),
                new SelectableImagesBinder((SelectableImagesGrid) getView().findViewById(R.id.elreRioSelectableImagesGrid)));
    }

    /**
     * Same one-time grid lookup; each Boolean from isSelectionEnabled toggles the grid's
     * clickability through ClickableBinder.
     */
    private final void observeSelectionEnabled() {
        LiveDataExtensionsKt.onChange(this, getViewModel().isSelectionEnabled(),
                new ClickableBinder((SelectableImagesGrid) getView().findViewById(R.id.elreRioSelectableImagesGrid)));
    }

    private final void observeTurn() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getTurn(), new TurnObserver());
    }

    private final void setYourTurnTextColor(int colorRes) {
        ((TextView) getView().findViewById(R.id.elreRioYourTurnText)).setTextColor(ContextCompat.getColor(requireContext(), colorRes));
    }

    /**
     * True when no selector is recorded yet or the new one differs: null vs "a" gives true, "a" vs
     * "a" gives false, "a" vs "b" gives true, and a null selector after "a" also counts as a
     * change.
     */
    private final boolean hasSelectorChanged(String selector) {
        String current = this.currentSelector;
        return current == null || (Intrinsics.areEqual(selector, current) ^ true);
    }

    /**
     * Rebuilds both players' rows from the Turn's profiles and marks whose turn it is; this runs
     * on every Turn emission, even when the selector is unchanged.
     */
    private final void updatePlayersBoard(final Turn turn) {
        PlayersBoardView.PlayerData meData = new PlayersBoardView.PlayerData(turn.getMe().getId(), turn.getMe().getProfile().getUserName(), turn.getMe().getProfile().getFacebookId(), turn.getMe().getProfile().getLeagueName());
        PlayersBoardView.PlayerData opponentData = new PlayersBoardView.PlayerData(turn.getOpponent().getId(), turn.getOpponent().getProfile().getUserName(), turn.getOpponent().getProfile().getFacebookId(), turn.getOpponent().getProfile().getLeagueName());
        ((PlayersBoardView) getView().findViewById(R.id.elreRioPlayersBoard)).setPlayers(meData, opponentData);
        ((PlayersBoardView) getView().findViewById(R.id.elreRioPlayersBoard)).setTurn(turn.isMine());
    }

    /**
     * Plays the image-replaced sound and shows the grid's selectable overlay on the local player's
     * turn, hiding it otherwise.
     */
    private final void updateTurnOverlay(boolean visible) {
        getAudioPlayer().playImageReplaced();
        ((SelectableImagesGrid) getView().findViewById(R.id.elreRioSelectableImagesGrid)).toggleSelectableOverlay(visible);
    }

    /**
     * Chooses text, color and animation from isMine: choose_an_image in the own-turn color with
     * the own-turn animation, or please_wait in the opponent color with the opponent animation;
     * the early return keeps the branches exclusive.
     */
    private final void updateTurnText(Turn turn) {
        if (turn.isMine()) {
            ((TextView) getView().findViewById(R.id.elreRioYourTurnText)).setText(getString(R.string.choose_an_image));
            setYourTurnTextColor(R.color.pic_duel_me_text_color);
            ((TurnTextAnimation) getView().findViewById(R.id.elreRioTurnTextAnimation)).showMeTurn();
            return;
        }
        ((TextView) getView().findViewById(R.id.elreRioYourTurnText)).setText(getString(R.string.please_wait));
        setYourTurnTextColor(R.color.pic_duel_opponent_text_color);
        ((TurnTextAnimation) getView().findViewById(R.id.elreRioTurnTextAnimation)).showOpponentTurn();
    }

    private final ElreRioAnalytics getAnalytics() {
        return (ElreRioAnalytics) this.analyticsTracker$delegate.getValue();
    }

    private final AudioPlayer getAudioPlayer() {
        return (AudioPlayer) this.audioPlayer$delegate.getValue();
    }

    /**
     * The first call builds the view model through ViewModelProvider; later calls return the same
     * cached instance.
     */
    private final ImageSelectionViewModel getViewModel() {
        return (ImageSelectionViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Builds the factory from services in ElreRioModule's provider and asks ViewModelProviders,
     * scoped to this fragment, for the view model, so an existing instance in the fragment's
     * ViewModel store is reused rather than recreated.
     */
    final class ViewModelProvider extends Lambda<ImageSelectionViewModel> implements Function0<ImageSelectionViewModel> {
        ViewModelProvider() {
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

    /**
     * Creates the AudioPlayer with the fragment's context; requireContext throws when the fragment
     * is not attached, so the first audio call must come after attachment.
     */
    final class AudioPlayerProvider extends Lambda<AudioPlayer> implements Function0<AudioPlayer> {
        AudioPlayerProvider() {
            super(0);
        }

        @Override
        public final AudioPlayer invoke() {
            Context requireContext = ImageSelectionFragment.this.requireContext();
            return new AudioPlayer(requireContext);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new fragment without arguments.
         */
        public final ImageSelectionFragment newInstance() {
            return new ImageSelectionFragment();
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one and
         * is the one used to create the Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Grid selection callback that forwards each tapped SelectableImage to handleImageSelected.
     */
    final class ImageSelectedListener extends Lambda<Unit> implements Function1<SelectableImage, Unit> {
        ImageSelectedListener() {
            super(1);
        }

        @Override
        public final Unit invoke(SelectableImage selectableImage) {
            ImageSelectionFragment.this.handleImageSelected(selectableImage);
            return Unit.INSTANCE;
        }
    }

    /* Function reference to the fragment's match countdown handler. */
    static final class MatchCountdownReference extends FunctionReference implements Function1 {
        /**
         * The fragment is stored as the bound receiver; invoke casts it back and calls
         * navigateToCountdown, while the reported name and signature only serve Kotlin reflection
         * and equality checks.
         */
        MatchCountdownReference(ImageSelectionFragment fragment) {
            super(1, fragment);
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
        public final Object invoke(Object countdownObject) {
            Countdown countdown = (Countdown) countdownObject;
            ((ImageSelectionFragment) this.receiver).navigateToCountdown(countdown);
            return Unit.INSTANCE;
        }
    }

    /**
     * Keeps currentRound in step with the round stream; a null round would throw when unboxed.
     */
    final class RoundObserver extends Lambda<Unit> implements Function1<Integer, Unit> {
        RoundObserver() {
            super(1);
        }

        @Override
        public final Unit invoke(Integer round) {
            ImageSelectionFragment.this.currentRound = round.intValue();
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes the seconds left followed by a closing double quotation mark, so 15 seconds shows as
     * 15”.
     */
    final class SecondsLeftObserver extends Lambda<Unit> implements Function1<CountdownData, Unit> {
        SecondsLeftObserver() {
            super(1);
        }

        @Override
        public final Unit invoke(CountdownData countdownData) {
            TextView remainingTime = ImageSelectionFragment.this.getView().findViewById(R.id.elreRioRemainingSelectionTime);
            remainingTime.setText(countdownData.getSecondsLeft() + "\u201d");
            return Unit.INSTANCE;
        }
    }

    /**
     * The players board refreshes on every Turn, but the turn text, overlay and replaced-image
     * sound only change when hasSelectorChanged reports a new selector.
     */
    final class TurnObserver extends Lambda<Unit> implements Function1<Turn, Unit> {
        TurnObserver() {
            super(1);
        }

        @Override
        public final Unit invoke(Turn turn) {
            ImageSelectionFragment.this.updatePlayersBoard(turn);
            if (ImageSelectionFragment.this.hasSelectorChanged(turn.getCurrentSelector())) {
                ImageSelectionFragment.this.updateTurnText(turn);
                ImageSelectionFragment.this.updateTurnOverlay(turn.isMine());
            }
            // currentSelector is recorded after the check; assigning it first would make every
            // comparison equal and suppress all turn-change updates.
            ImageSelectionFragment.this.currentSelector = turn.getCurrentSelector();
            return Unit.INSTANCE;
        }
    }
}
