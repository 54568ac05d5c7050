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
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.widgets.Button3D;

import e.d.a.e_2;

import f.b.h0.a;
import f.b.p0.d_2;
import f.b.r;

import g.g0.d.a0;
import g.g0.d.m;
import g.g0.d.u;
import g.g_2;
import g.l0.i_2;
import g.y;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Final screen of a pic-duel match. It shows the result, scores, winner badge, rewards and
 * reactions, and leaves through an interstitial when Collect is tapped. Collaborators are built
 * lazily on first use.
 */
public final class MatchFinishFragment extends Fragment {

    private final g_2 viewModelDelegate;
    private final g_2 analyticsTrackerDelegate;
    private final g_2 audioPlayerDelegate;
    private final g_2 toggleServiceDelegate;
    private final a myReactionsSubscriptions;
    private final a opponentReactionsSubscriptions;
    private final g_2 matchFinishExitRouterDelegate;

    /**
     * Metadata for the five lazy properties in the order viewModel, analyticsTracker, audioPlayer,
     * toggleService, matchFinishExitRouter. Each getter reads the entry at its own index, so keep
     * this order.
     */
    static final i_2[] $$delegatedProperties = new i_2[]{a0.a(new u(a0.a(MatchFinishFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/elrerio/match/presentation/finish/v1/viewmodel/MatchFinishViewModel;")), a0.a(new u(a0.a(MatchFinishFragment.class), "analyticsTracker", "getAnalyticsTracker()Lcom/drabenex/preguntados/elrerio/common/core/analytics/ElreRioAnalytics;")), a0.a(new u(a0.a(MatchFinishFragment.class), "audioPlayer", "getAudioPlayer()Lcom/drabenex/preguntados/elrerio/common/infrastructure/audio/AudioPlayer;")), a0.a(new u(a0.a(MatchFinishFragment.class), "toggleService", "getToggleService()Lcom/drabenex/preguntados/toggles/domain/service/TogglesService;")), a0.a(new u(a0.a(MatchFinishFragment.class), "matchFinishExitRouter", "getMatchFinishExitRouter()Lcom/drabenex/preguntados/elrerio/match/presentation/finish/router/MatchFinishExitRouter;"))};
    public static final Companion Companion = new Companion((g.g0.d.g_2) null);
    /**
     * Null until loadInterstitial runs at the end of onViewCreated. showInterstitialAndExit falls
     * back to exiting at once while it is null.
     */
    private AdSpace interstitialSpace;

    private final ElreRioAnalytics getAnalyticsTracker() {
        g_2 lazy = this.analyticsTrackerDelegate;
        i_2 property = $$delegatedProperties[1];
        return (ElreRioAnalytics) ((Object) lazy.getValue());
    }

    private final AudioPlayer getAudioPlayer() {
        g_2 lazy = this.audioPlayerDelegate;
        i_2 property = $$delegatedProperties[2];
        return (AudioPlayer) ((Object) lazy.getValue());
    }

    private final MatchFinishExitRouter getMatchFinishExitRouter() {
        g_2 lazy = this.matchFinishExitRouterDelegate;
        i_2 property = $$delegatedProperties[4];
        return (MatchFinishExitRouter) ((Object) lazy.getValue());
    }

    private final TogglesService getToggleService() {
        g_2 lazy = this.toggleServiceDelegate;
        i_2 property = $$delegatedProperties[3];
        return (TogglesService) ((Object) lazy.getValue());
    }

    private final MatchFinishViewModel getViewModel() {
        g_2 lazy = this.viewModelDelegate;
        i_2 property = $$delegatedProperties[0];
        return (MatchFinishViewModel) ((Object) lazy.getValue());
    }

    private final void trackFinish(PlayerMatchResult playerMatchResult) {
        getAnalyticsTracker().trackGameFinish(playerMatchResult.getResult(), playerMatchResult.getScore());
    }

    @Override
    public void onDestroyView() {
        // Null-checked because the field is set only by loadInterstitial. This runs before super
        // so observers are cleared while the view still exists.
        AdSpace adSpace = this.interstitialSpace;
        if (adSpace != null) {
            adSpace.clearObservers();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        m.b(view, "view");
        // Back is disallowed on this screen. The Collect button leads out through exitMatch.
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
        Button3D elreRioCollectButton = (Button3D) getView().findViewById(R.id.elreRioCollectButton);
        elreRioCollectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The collect sound plays on every tap, whether or not an interstitial is then
                // shown.
                MatchFinishFragment.this.getAudioPlayer().playCollect();
                MatchFinishFragment.this.showInterstitialAndExit();
            }
        });
    }

    private final void exitMatch() {
        getMatchFinishExitRouter().invoke(this);
    }

    private final void loadInterstitial() {
        // Uses the "interstitial_v2" placement with ElreRio tracking properties. It is replaced
        // each time the view is recreated.
        this.interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_v2", ElreRioAdConfigurator.INSTANCE);
    }

    /**
     * Each emitted reaction appears in the local player's bubble and is tracked as sent from the
     * end-match placement.
     */
    private final void observeMeReactions() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getMeReactions(), it -> {
            m.b(it, "it");
            showMeReaction(it);
            getAnalyticsTracker().trackReactionSent(it, ReactionPlacement.END_MATCH);
            return y.a;
        });
    }

    /**
     * Each emitted reaction appears in the opponent's bubble and is tracked as received from the
     * end-match placement.
     */
    private final void observeOpponentReactions() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getOpponentReactions(), it -> {
            m.b(it, "it");
            showOpponentReaction(it);
            getAnalyticsTracker().trackReactionReceived(it, ReactionPlacement.END_MATCH);
            return y.a;
        });
    }

    /**
     * Fills both profile views with user name and Facebook id, and refills them on every new
     * players value.
     */
    private final void observePlayers() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getPlayers(), it -> {
            m.b(it, "it");
            ((ProfileView) getView().findViewById(R.id.meProfile)).setProfile(new ProfileView.ProfileData(it.getMePlayer().getProfile().getUserName(), it.getMePlayer().getProfile().getFacebookId()));
            ((ProfileView) getView().findViewById(R.id.opponentProfile)).setProfile(new ProfileView.ProfileData(it.getOpponentPlayer().getProfile().getUserName(), it.getOpponentPlayer().getProfile().getFacebookId()));
            return y.a;
        });
    }

    /**
     * Every emission redraws title, scores, badge and rewards and tracks a game finish. A repeated
     * summary is therefore tracked again.
     */
    private final void observeResultsSummary() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getResultsSummary(), it -> {
            m.b(it, "it");
            showResultTitle(it);
            showScores(it);
            showWinnerBadge(it);
            showRewards(it.getMeRewards());
            trackFinish(it.getMeResult());
            return y.a;
        });
    }

    private final void updateReactionsBar() {
        // Visibility 0 is VISIBLE and 8 is GONE. The click listeners follow visibility, so a
        // hidden bar does not react to taps.
        if (getToggleService().find("is_pic_duel_reactions_enabled", false).isEnabled()) {
            ReactionsBarView reactionsBarView = (ReactionsBarView) getView().findViewById(R.id.elreRioReactionsBar);
            m.a(reactionsBarView, "elreRioReactionsBar");
            reactionsBarView.setVisibility(0);
            ((ReactionsBarView) getView().findViewById(R.id.elreRioReactionsBar)).enableOnClickListeners();
            return;
        }
        ReactionsBarView reactionsBarView2 = (ReactionsBarView) getView().findViewById(R.id.elreRioReactionsBar);
        m.a(reactionsBarView2, "elreRioReactionsBar");
        reactionsBarView2.setVisibility(8);
        ((ReactionsBarView) getView().findViewById(R.id.elreRioReactionsBar)).disableOnClickListeners();
    }

    // Shows the interstitial and exits once it is dismissed; without one, exits right away.
    private final void showInterstitialAndExit() {
        AdSpace adSpace = this.interstitialSpace;
        if (adSpace != null) {
            // The dismiss callback is registered before show() so the exit is not missed if the ad
            // closes quickly.
            AdSpaceExtensionsKt.onDismiss(adSpace, () -> {
                exitMatch();
                return y.a;
            });
            adSpace.show();
            // Returning here leaves the exit to the dismiss callback. exitMatch below runs
            // directly only when no ad space exists.
            if (adSpace != null) {
                return;
            }
        }
        exitMatch();
        y unit = y.a;
    }

    private final void setTitle(int titleRes) {
        TextView elreRioMatchFinishTitle = (TextView) getView().findViewById(R.id.elreRioMatchFinishTitle);
        m.a(elreRioMatchFinishTitle, "elreRioMatchFinishTitle");
        elreRioMatchFinishTitle.setText(getString(titleRes));
    }

    /**
     * The local player's win is checked first. When neither side won, the draw title is used.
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
     * On a draw no badge is shown, and both badges keep their layout visibility.
     */
    private final void showWinnerBadge(MatchResultsSummary matchResultsSummary) {
        if (matchResultsSummary.isMeWinner()) {
            showMeWinnerBadge();
        } else if (matchResultsSummary.isOpponentWinner()) {
            showOpponentWinnerBadge();
        }
    }

    /**
     * The badge is made visible before the pin animation starts, otherwise the animation would not
     * be seen.
     */
    private final void showMeWinnerBadge() {
        ImageView elreRioMeWinnerBadge = (ImageView) getView().findViewById(R.id.elreRioMeWinnerBadge);
        m.a(elreRioMeWinnerBadge, "elreRioMeWinnerBadge");
        elreRioMeWinnerBadge.setVisibility(0);
        ((ImageView) getView().findViewById(R.id.elreRioMeWinnerBadge)).startAnimation(MatchFinishAnimationsProvider.INSTANCE.createPinAnimation());
    }

    /**
     * The badge is made visible before the pin animation starts, otherwise the animation would not
     * be seen.
     */
    private final void showOpponentWinnerBadge() {
        ImageView elreRioOpponentWinnerBadge = (ImageView) getView().findViewById(R.id.elreRioOpponentWinnerBadge);
        m.a(elreRioOpponentWinnerBadge, "elreRioOpponentWinnerBadge");
        elreRioOpponentWinnerBadge.setVisibility(0);
        ((ImageView) getView().findViewById(R.id.elreRioOpponentWinnerBadge)).startAnimation(MatchFinishAnimationsProvider.INSTANCE.createPinAnimation());
    }

    /**
     * Scores are printed as plain decimal numbers; a score of 7 shows as "7".
     */
    private final void showScores(MatchResultsSummary matchResultsSummary) {
        TextView elreRioMeFinishScore = (TextView) getView().findViewById(R.id.elreRioMeFinishScore);
        m.a(elreRioMeFinishScore, "elreRioMeFinishScore");
        elreRioMeFinishScore.setText(String.valueOf(matchResultsSummary.getMeScore()));
        TextView elreRioOpponentFinishScore = (TextView) getView().findViewById(R.id.elreRioOpponentFinishScore);
        m.a(elreRioOpponentFinishScore, "elreRioOpponentFinishScore");
        elreRioOpponentFinishScore.setText(String.valueOf(matchResultsSummary.getOpponentScore()));
    }

    private final void showRewards(List<Reward> list) {
        ((RewardsView) getView().findViewById(R.id.elreRioRewards)).setRewards(list);
    }

    /**
     * The opponent's bubble uses its own holder, separate from the local player's, so one side's
     * hide timer never touches the other side's container.
     */
    private final void showOpponentReaction(String str) {
        this.opponentReactionsSubscriptions.a();
        ImageView imageView = (ImageView) getView().findViewById(R.id.elreRioOpponentReactionImage);
        m.a(imageView, "elreRioOpponentReactionImage");
        FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.elreRioOpponentReactionContainer);
        m.a(frameLayout, "elreRioOpponentReactionContainer");
        displayReaction(str, imageView, frameLayout);
        FrameLayout frameLayout2 = (FrameLayout) getView().findViewById(R.id.elreRioOpponentReactionContainer);
        m.a(frameLayout2, "elreRioOpponentReactionContainer");
        scheduleReactionHide(frameLayout2, this.opponentReactionsSubscriptions);
    }

    /**
     * The local player's bubble uses its own holder, separate from the opponent's, so the two
     * sides' hide timers stay apart.
     */
    private final void showMeReaction(String str) {
        this.myReactionsSubscriptions.a();
        ImageView imageView = (ImageView) getView().findViewById(R.id.elreRioMeReactionImage);
        m.a(imageView, "elreRioMeReactionImage");
        FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.elreRioMeReactionContainer);
        m.a(frameLayout, "elreRioMeReactionContainer");
        displayReaction(str, imageView, frameLayout);
        FrameLayout frameLayout2 = (FrameLayout) getView().findViewById(R.id.elreRioMeReactionContainer);
        m.a(frameLayout2, "elreRioMeReactionContainer");
        scheduleReactionHide(frameLayout2, this.myReactionsSubscriptions);
    }

    // Hides the reaction container after two seconds, or at once on error.
    private final void scheduleReactionHide(FrameLayout frameLayout, a subscriptions) {
        r<Long> timer = r.timer(2, TimeUnit.SECONDS);
        m.a((Object) timer, "Observable\n             …imer(2, TimeUnit.SECONDS)");
        // Both the error handler and the timer handler only hide the container. The timer's
        // emitted value is ignored.
        subscriptions.b(d_2.a(SchedulerExtensionsKt.onDefaultSchedulers(timer), new HideContainerOnError(frameLayout), (g.g0.c.a<y>) null, new HideContainerOnTimer(frameLayout), 2, (Object) null));
    }

    /**
     * An unknown reaction name yields no resource and is ignored, leaving the container as it was.
     * The hide is still scheduled by the caller.
     */
    private final void displayReaction(String str, ImageView imageView, FrameLayout frameLayout) {
        ReactionResource from = ReactionResource.Companion.from(str);
        if (from != null) {
            e_2.f(requireContext()).load_7(from.getAnimatedResource()).into(imageView);
            frameLayout.setVisibility(0);
        }
    }

    /**
     * Only lazy suppliers are wired here. requireContext() in the audio player supplier is reached
     * only on first use, after the fragment is attached.
     */
    public MatchFinishFragment() {
        super(R.layout.fragment_match_finish);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the factory is
        // used only when no instance exists yet.
        this.viewModelDelegate = g.i_2.a(() -> ViewModelProviders.of(this,
                new MatchFinishViewModelFactory(ElreRioModule.INSTANCE.getProvider().provideGetPlayers(),
                        ElreRioModule.INSTANCE.getProvider().provideMatchEventBus(),
                        ElreRioModule.INSTANCE.getProvider().provideRankingEventBus(),
                        ElreRioModule.INSTANCE.getProvider().provideObserveOpponentReaction(),
                        ElreRioModule.INSTANCE.getProvider().providePlayerReactionPublisher(),
                        ElreRioModule.INSTANCE.getProvider().provideTogglesService(),
                        ElreRioModule.INSTANCE.getProvider().provideReactionService())).get(MatchFinishViewModel.class));
        this.analyticsTrackerDelegate = g.i_2.a(AnalyticsTrackerProvider.INSTANCE);
        this.audioPlayerDelegate = g.i_2.a(() -> {
            Context context = requireContext();
            m.a(context, "requireContext()");
            return new AudioPlayer(context);
        });
        this.toggleServiceDelegate = g.i_2.a(TogglesServiceProvider.INSTANCE);
        // One holder per side, passed to scheduleReactionHide by showMeReaction and
        // showOpponentReaction.
        this.myReactionsSubscriptions = new a();
        this.opponentReactionsSubscriptions = new a();
        this.matchFinishExitRouterDelegate = g.i_2.a(MatchFinishExitRouterProvider.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments; all match data comes from the view model.
         */
        public final MatchFinishFragment newInstance() {
            return new MatchFinishFragment();
        }

        public Companion(g.g0.d.g_2 marker) {
            this();
        }
    }
}
