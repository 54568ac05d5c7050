/*
 * End-of-match screen for a duel: once the view exists, it wires the collect button, subscribes to
 * the view model's players, results summary and both players' reactions, and loads an
 * interstitial. A results emission fills the title, scores, winner badge and rewards and sends a
 * finish event. Each reaction is shown as an animated image, tracked, and hidden two seconds later
 * by a timer held in that side's CompositeDisposable. Tapping collect plays a sound and shows the
 * interstitial, then exits through the router on dismissal, or exits at once when there is no ad
 * space. Collaborators are built lazily on first use, and onDestroyView drops ad observers and
 * pending hide timers.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;
import com.drabenex.preguntados.elrerio.common.infrastructure.analytics.ReactionPlacement;
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer;
import com.drabenex.preguntados.elrerio.common.presentation.extensions.OnBackPressedCallbackExtensionsKt;
import com.drabenex.preguntados.elrerio.common.presentation.profile.ProfileView;
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResultsSummary;
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerMatchResult;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward;
import com.drabenex.preguntados.elrerio.match.presentation.finish.router.MatchFinishExitRouter;
import com.drabenex.preguntados.elrerio.match.presentation.finish.v1.animation.MatchFinishAnimationsProvider;
import com.drabenex.preguntados.elrerio.match.presentation.finish.v1.viewmodel.MatchFinishViewModel;
import com.drabenex.preguntados.elrerio.match.presentation.finish.v1.viewmodel.MatchFinishViewModelFactory;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.ReactionResource;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.ReactionsBarView;
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardsView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.widgets.Button3D;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every lookup by id below assumes the layout passed to the constructor was inflated and that
 * getView() is non-null, which holds only between view creation and onDestroyView.
 */
public final class MatchFinishFragment extends Fragment {

    /**
     * Resolved on the first getViewModel call. ViewModelProviders then returns the view model
     * stored for this fragment, so the factory is only used when none exists yet.
     */
    private final Lazy viewModelDelegate;
    private final Lazy analyticsTrackerDelegate;
    private final Lazy audioPlayerDelegate;
    private final Lazy toggleServiceDelegate;
    /**
     * Holds the pending hide timer for the player's own reaction; showMeReaction clears it before
     * adding a new one, so at most one is live.
     */
    private final CompositeDisposable myReactionsSubscriptions;
    /**
     * Same role for the opponent's side, kept separate so the two sides never cancel each other's
     * timers.
     */
    private final CompositeDisposable opponentReactionsSubscriptions;
    private final Lazy matchFinishExitRouterDelegate;

    /**
     * Metadata that the getters read by index: 0 viewModel, 1 analyticsTracker, 2 audioPlayer, 3
     * toggleService, 4 matchFinishExitRouter; the values themselves come only from the Lazy
     * fields.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchFinishFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/elrerio/match/presentation/finish/v1/viewmodel/MatchFinishViewModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchFinishFragment.class), "analyticsTracker", "getAnalyticsTracker()Lcom/drabenex/preguntados/elrerio/common/core/analytics/ElreRioAnalytics;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchFinishFragment.class), "audioPlayer", "getAudioPlayer()Lcom/drabenex/preguntados/elrerio/common/infrastructure/audio/AudioPlayer;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchFinishFragment.class), "toggleService", "getToggleService()Lcom/drabenex/preguntados/toggles/domain/service/TogglesService;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchFinishFragment.class), "matchFinishExitRouter", "getMatchFinishExitRouter()Lcom/drabenex/preguntados/elrerio/match/presentation/finish/router/MatchFinishExitRouter;"))};
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until loadInterstitial runs in onViewCreated; it is replaced for each new view and kept
     * after onDestroyView with its observers cleared.
     */
    private AdSpace interstitialSpace;

    /**
     * Each getter returns its Lazy's value, created on the first call and reused afterwards; the
     * KProperty local is not used.
     */
    private final ElreRioAnalytics getAnalyticsTracker() {
        Lazy lazy = this.analyticsTrackerDelegate;
        KProperty property = $$delegatedProperties[1];
        return (ElreRioAnalytics) lazy.getValue();
    }

    /**
     * The first call runs requireContext, so it must happen while the fragment is attached; the
     * collect click is the only caller.
     */
    private final AudioPlayer getAudioPlayer() {
        Lazy lazy = this.audioPlayerDelegate;
        KProperty property = $$delegatedProperties[2];
        return (AudioPlayer) lazy.getValue();
    }

    private final MatchFinishExitRouter getMatchFinishExitRouter() {
        Lazy lazy = this.matchFinishExitRouterDelegate;
        KProperty property = $$delegatedProperties[4];
        return (MatchFinishExitRouter) lazy.getValue();
    }

    private final TogglesService getToggleService() {
        Lazy lazy = this.toggleServiceDelegate;
        KProperty property = $$delegatedProperties[3];
        return (TogglesService) lazy.getValue();
    }

    private final MatchFinishViewModel getViewModel() {
        Lazy lazy = this.viewModelDelegate;
        KProperty property = $$delegatedProperties[0];
        return (MatchFinishViewModel) lazy.getValue();
    }

    /**
     * Sends the player's own result and score. It runs on every results-summary emission, so each
     * emission adds one more finish event.
     */
    private final void trackFinish(PlayerMatchResult playerMatchResult) {
        getAnalyticsTracker().trackGameFinish(playerMatchResult.getResult(), playerMatchResult.getScore());
    }

    @Override
    public void onDestroyView() {
        // Ad-space observers are cleared before the view goes away, and clear() on both composites
        // disposes pending hide timers while leaving the composites usable for a recreated view.
        AdSpace adSpace = this.interstitialSpace;
        if (adSpace != null) {
            adSpace.clearObservers();
        }
        this.myReactionsSubscriptions.clear();
        this.opponentReactionsSubscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the view is created, so the getView() lookups in these steps succeed;
        // loadInterstitial runs last and replaces any ad space from an earlier view.
        Intrinsics.checkNotNullParameter(view, "view");
        OnBackPressedCallbackExtensionsKt.disallowBackBehavior(this);
        setupCollectButton();
        observePlayers();
        observeResultsSummary();
        updateReactionsBar();
        observeMeReactions();
        observeOpponentReactions();
        loadInterstitial();
    }

    private final void setupCollectButton() {
        // playCollect runs before showInterstitialAndExit, so the sound call happens even when the
        // exit is immediate.
        Button3D elreRioCollectButton = getView().findViewById(R.id.elreRioCollectButton);
        elreRioCollectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MatchFinishFragment.this.getAudioPlayer().playCollect();
                MatchFinishFragment.this.showInterstitialAndExit();
            }
        });
    }

    private final void exitMatch() {
        // Hands this fragment to the router; reached from the ad dismiss callback, or directly
        // when no ad space exists.
        getMatchFinishExitRouter().invoke(this);
    }

    private final void loadInterstitial() {
        // Uses the "interstitial_v2" placement with ElreRio tracking properties. It is replaced
        // each time the view is recreated.
        this.interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_v2", ElreRioAdConfigurator.INSTANCE);
    }

    private final void observeMeReactions() {
        // Each emitted reaction id is shown on the player's side and tracked as sent with
        // END_MATCH, even when the id maps to no image.
        LiveDataExtensionsKt.onChange(this, getViewModel().getMeReactions(), it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            showMeReaction(it);
            getAnalyticsTracker().trackReactionSent(it, ReactionPlacement.END_MATCH);
            return Unit.INSTANCE;
        });
    }

    private final void observeOpponentReactions() {
        // Same flow for the opponent's side, tracked as received instead of sent.
        LiveDataExtensionsKt.onChange(this, getViewModel().getOpponentReactions(), it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            showOpponentReaction(it);
            getAnalyticsTracker().trackReactionReceived(it, ReactionPlacement.END_MATCH);
            return Unit.INSTANCE;
        });
    }

    private final void observePlayers() {
        // Both profile views are filled from one emission; the boolean is true for the player's
        // view and false for the opponent's, and the last ProfileData field is null in both.
        LiveDataExtensionsKt.onChange(this, getViewModel().getPlayers(), it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ProfileView) getView().findViewById(R.id.meProfile)).setProfile(new ProfileView.ProfileData(it.getMePlayer().getId(), it.getMePlayer().getProfile().getUserName(), it.getMePlayer().getProfile().getFacebookId(), null), true);
            ((ProfileView) getView().findViewById(R.id.opponentProfile)).setProfile(new ProfileView.ProfileData(it.getOpponentPlayer().getId(), it.getOpponentPlayer().getProfile().getUserName(), it.getOpponentPlayer().getProfile().getFacebookId(), null), false);
            return Unit.INSTANCE;
        });
    }

    private final void observeResultsSummary() {
        // Each emission rewrites the title, scores and rewards, may show a badge, and sends one
        // finish event for the player's result.
        LiveDataExtensionsKt.onChange(this, getViewModel().getResultsSummary(), it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            showResultTitle(it);
            showScores(it);
            showWinnerBadge(it);
            showRewards(it.getMeRewards());
            trackFinish(it.getMeResult());
            return Unit.INSTANCE;
        });
    }

    /**
     * The toggle is read once per view, so a later change to it only takes effect when the view is
     * recreated.
     */
    private final void updateReactionsBar() {
        // The click listeners follow visibility, so a
        // hidden bar does not react to taps.
        if (getToggleService().find("is_pic_duel_reactions_enabled", false).isEnabled()) {
            ReactionsBarView reactionsBarView = getView().findViewById(R.id.elreRioReactionsBar);
            Intrinsics.checkNotNullParameter(reactionsBarView, "elreRioReactionsBar");
            reactionsBarView.setVisibility(View.VISIBLE);
            ((ReactionsBarView) getView().findViewById(R.id.elreRioReactionsBar)).enableOnClickListeners();
            return;
        }
        ReactionsBarView reactionsBarView2 = getView().findViewById(R.id.elreRioReactionsBar);
        Intrinsics.checkNotNullParameter(reactionsBarView2, "elreRioReactionsBar");
        reactionsBarView2.setVisibility(View.GONE);
        ((ReactionsBarView) getView().findViewById(R.id.elreRioReactionsBar)).disableOnClickListeners();
    }

    // Shows the interstitial and exits once it is dismissed; without one, exits right away.
    private final void showInterstitialAndExit() {
        // onDismiss is attached before show(), so the exit is registered before the ad can close;
        // in that case exitMatch runs from the callback, not at the end of this method.
        AdSpace adSpace = this.interstitialSpace;
        if (adSpace != null) {
            AdSpaceExtensionsKt.onDismiss(adSpace, () -> {
                exitMatch();
                return Unit.INSTANCE;
            });
            adSpace.show();
            if (adSpace != null) {
                return;
            }
        }
        // Reached only when interstitialSpace is null, meaning loadInterstitial has not yet run
        // for this fragment.
        exitMatch();
        Unit unit = Unit.INSTANCE;
    }

    private final void setTitle(int titleRes) {
        TextView elreRioMatchFinishTitle = getView().findViewById(R.id.elreRioMatchFinishTitle);
        Intrinsics.checkNotNullParameter(elreRioMatchFinishTitle, "elreRioMatchFinishTitle");
        elreRioMatchFinishTitle.setText(getString(titleRes));
    }

    /**
     * Checks run in order: a player win gives elrerio_victory, else an opponent win gives
     * elrerio_defeat, else elrerio_draw; if both flags were true, the victory title would win.
     */
    private final void showResultTitle(MatchResultsSummary matchResultsSummary) {
        if (matchResultsSummary.isMeWinner()) {
            setTitle(R.string.elrerio_victory);
        } else if (matchResultsSummary.isOpponentWinner()) {
            setTitle(R.string.elrerio_defeat);
        } else {
            setTitle(R.string.elrerio_draw);
        }
    }

    /**
     * Uses the same precedence as the title; a draw shows no badge, and a badge already made
     * visible is not hidden by a later emission.
     */
    private final void showWinnerBadge(MatchResultsSummary matchResultsSummary) {
        if (matchResultsSummary.isMeWinner()) {
            showMeWinnerBadge();
        } else if (matchResultsSummary.isOpponentWinner()) {
            showOpponentWinnerBadge();
        }
    }

    /**
     * Makes the badge visible, then starts a freshly created pin animation on it;
     * showOpponentWinnerBadge does the same on the opponent's badge.
     */
    private final void showMeWinnerBadge() {
        ImageView elreRioMeWinnerBadge = getView().findViewById(R.id.elreRioMeWinnerBadge);
        Intrinsics.checkNotNullParameter(elreRioMeWinnerBadge, "elreRioMeWinnerBadge");
        elreRioMeWinnerBadge.setVisibility(View.VISIBLE);
        ((ImageView) getView().findViewById(R.id.elreRioMeWinnerBadge)).startAnimation(MatchFinishAnimationsProvider.INSTANCE.createPinAnimation());
    }

    private final void showOpponentWinnerBadge() {
        ImageView elreRioOpponentWinnerBadge = getView().findViewById(R.id.elreRioOpponentWinnerBadge);
        Intrinsics.checkNotNullParameter(elreRioOpponentWinnerBadge, "elreRioOpponentWinnerBadge");
        elreRioOpponentWinnerBadge.setVisibility(View.VISIBLE);
        ((ImageView) getView().findViewById(R.id.elreRioOpponentWinnerBadge)).startAnimation(MatchFinishAnimationsProvider.INSTANCE.createPinAnimation());
    }

    /**
     * Scores are written through String.valueOf, so a score of 7 shows as "7".
     */
    private final void showScores(MatchResultsSummary matchResultsSummary) {
        TextView elreRioMeFinishScore = getView().findViewById(R.id.elreRioMeFinishScore);
        Intrinsics.checkNotNullParameter(elreRioMeFinishScore, "elreRioMeFinishScore");
        elreRioMeFinishScore.setText(String.valueOf(matchResultsSummary.getMeScore()));
        TextView elreRioOpponentFinishScore = getView().findViewById(R.id.elreRioOpponentFinishScore);
        Intrinsics.checkNotNullParameter(elreRioOpponentFinishScore, "elreRioOpponentFinishScore");
        elreRioOpponentFinishScore.setText(String.valueOf(matchResultsSummary.getOpponentScore()));
    }

    /**
     * Passes the list to the rewards view unchanged.
     */
    private final void showRewards(List<Reward> list) {
        ((RewardsView) getView().findViewById(R.id.elreRioRewards)).setRewards(list);
    }

    private final void showOpponentReaction(String reactionId) {
        // Clearing first cancels the previous hide timer. For example, with reaction A at 0s and B
        // at 1.5s, without this clear A's timer would hide the container at 2s, only half a second
        // after B appears; with it, B stays until 3.5s.
        this.opponentReactionsSubscriptions.clear();
        ImageView reactionImage = getView().findViewById(R.id.elreRioOpponentReactionImage);
        Intrinsics.checkNotNullParameter(reactionImage, "elreRioOpponentReactionImage");
        FrameLayout reactionContainer = getView().findViewById(R.id.elreRioOpponentReactionContainer);
        Intrinsics.checkNotNullParameter(reactionContainer, "elreRioOpponentReactionContainer");
        displayReaction(reactionId, reactionImage, reactionContainer);
        FrameLayout hideContainer = getView().findViewById(R.id.elreRioOpponentReactionContainer);
        Intrinsics.checkNotNullParameter(hideContainer, "elreRioOpponentReactionContainer");
        scheduleReactionHide(hideContainer, this.opponentReactionsSubscriptions);
    }

    /**
     * Same steps for the player's own side with its own composite, so a new own reaction never
     * cancels the opponent's hide timer.
     */
    private final void showMeReaction(String reactionId) {
        this.myReactionsSubscriptions.clear();
        ImageView reactionImage = getView().findViewById(R.id.elreRioMeReactionImage);
        Intrinsics.checkNotNullParameter(reactionImage, "elreRioMeReactionImage");
        FrameLayout reactionContainer = getView().findViewById(R.id.elreRioMeReactionContainer);
        Intrinsics.checkNotNullParameter(reactionContainer, "elreRioMeReactionContainer");
        displayReaction(reactionId, reactionImage, reactionContainer);
        FrameLayout hideContainer = getView().findViewById(R.id.elreRioMeReactionContainer);
        Intrinsics.checkNotNullParameter(hideContainer, "elreRioMeReactionContainer");
        scheduleReactionHide(hideContainer, this.myReactionsSubscriptions);
    }

    // Hides the reaction container after two seconds, or at once on error.
    private final void scheduleReactionHide(FrameLayout frameLayout, CompositeDisposable subscriptions) {
        // timer emits a single 0L after two seconds and then completes; HideContainerOnTimer hides
        // on that value, the completion callback does nothing, and an error hides through
        // HideContainerOnError.
        Observable<Long> timer = Observable.timer(2, TimeUnit.SECONDS);
        Intrinsics.checkNotNullExpressionValue(timer, "Observable\n             …imer(2, TimeUnit.SECONDS)");
        // The Disposable goes into the given composite, so the next reaction on that side, or
        // onDestroyView, can cancel it before it fires.
        subscriptions.add(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(timer), new HideContainerOnError(frameLayout), () -> Unit.INSTANCE, new HideContainerOnTimer(frameLayout)));
    }

    private final void displayReaction(String reactionId, ImageView imageView, FrameLayout frameLayout) {
        // When from returns null, the image and container are left untouched; the caller still
        // schedules the hide, so a reaction already shown on that side disappears two seconds
        // later.
        ReactionResource from = ReactionResource.Companion.from(reactionId);
        if (from != null) {
            // requireContext throws if the fragment is detached; the animated resource is sent to
            // the image view before the container is made visible.
            Glide.with(requireContext()).load(from.getAnimatedResource()).into(imageView);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    public MatchFinishFragment() {
        // Passes the layout id to Fragment so the default onCreateView inflates it. The lazies set
        // up below do no work until first read, so construction needs no context.
        super(R.layout.fragment_match_finish_v1);
        // The seven factory arguments are fetched only when this lambda runs on the first
        // getViewModel call, and not again once the stored view model exists.
        this.viewModelDelegate = LazyKt.lazy(() -> ViewModelProviders.of(this,
                new MatchFinishViewModelFactory(ElreRioModule.INSTANCE.getProvider().provideGetPlayers(),
                        ElreRioModule.INSTANCE.getProvider().provideMatchEventBus(),
                        ElreRioModule.INSTANCE.getProvider().provideRankingEventBus(),
                        ElreRioModule.INSTANCE.getProvider().provideObserveOpponentReaction(),
                        ElreRioModule.INSTANCE.getProvider().providePlayerReactionPublisher(),
                        TogglesModule.getTogglesService(),
                        ElreRioModule.INSTANCE.getProvider().provideReactionService())).get(MatchFinishViewModel.class));
        this.analyticsTrackerDelegate = LazyKt.lazy(AnalyticsTrackerProvider.INSTANCE);
        this.audioPlayerDelegate = LazyKt.lazy(() -> {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return new AudioPlayer(context);
        });
        this.toggleServiceDelegate = LazyKt.lazy(TogglesServiceProvider.INSTANCE);
        this.myReactionsSubscriptions = new CompositeDisposable();
        this.opponentReactionsSubscriptions = new CompositeDisposable();
        this.matchFinishExitRouterDelegate = LazyKt.lazy(MatchFinishExitRouterProvider.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments and sets no Bundle; everything the screen shows comes from the view
         * model.
         */
        public final MatchFinishFragment newInstance() {
            return new MatchFinishFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
