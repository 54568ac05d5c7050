/*
 * Shows the Team Rush waiting room: two avatars per team, a countdown animation and a close
 * button. Views are looked up lazily through UIBindingsKt.bind, so the getters need the layout
 * inflated in onCreateView to exist. onViewCreated subscribes four RoomViewModel streams, each to
 * a small Function1 class that copies the emitted value into the views. The view model is also
 * resolved lazily and is shared with CloseClickListener through getViewModel.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.teamrush.R;
import com.drabenex.preguntados.teamrush.v1.presentation.views.TeamRushPlayerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RoomFragment extends Fragment {

    /**
     * getCloseButton is package-visible, and CloseButtonBinder and CloseClickListener reach the
     * container through it.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.button_close_container);
    /**
     * There are two views per side: player_1 and player_2 hold the player's team, and player_3 and
     * player_4 hold the opponents. List order decides which data element each view gets.
     */
    private final Lazy playerTeamAvatarViews$delegate = UIBindingsKt.bind(this, R.id.player_1, R.id.player_2);
    private final Lazy opponentTeamAvatarViews$delegate = UIBindingsKt.bind(this, R.id.player_3, R.id.player_4);
    private final Lazy countdownView$delegate = UIBindingsKt.bind(this, R.id.countdown_view);
    private final Lazy countdownAnimation$delegate = UIBindingsKt.bind(this, R.id.countdown_animation);
    private final Lazy viewModel$delegate;

    public RoomFragment() {
        Lazy lazyViewModel;
        // The view model is fetched on the first getViewModel call, not here during construction.
        lazyViewModel = LazyKt.lazy(new ViewModelInitializer());
        this.viewModel$delegate = lazyViewModel;
    }

    /**
     * Unhides the countdown container before starting the Lottie animation inside it, so the
     * animation plays in a visible layout.
     */
    private final void startCountdown() {
        ConstraintLayout countdownView = getCountdownView();
        countdownView.setVisibility(View.VISIBLE);
        LottieAnimationView countdownAnimation = getCountdownAnimation();
        countdownAnimation.playAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_team_rush_room, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each stream is handed to a binder that updates the views on every emitted value. This
        // runs after onCreateView, so the lazy view lookups inside the binders find their targets.
        LiveDataExtensionsKt.onChange(this, getViewModel().getCurrentTeamPlayers(), new PlayerTeamBinder());
        LiveDataExtensionsKt.onChange(this, getViewModel().getOpponentTeamPlayers(), new OpponentTeamBinder());
        LiveDataExtensionsKt.onChange(this, getViewModel().getCountdown(), new CountdownObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getCloseIsAvailable(), new CloseButtonBinder(this));
    }

    final FrameLayout getCloseButton() {
        Lazy delegate = this.closeButton$delegate;
        return (FrameLayout) delegate.getValue();
    }

    private final LottieAnimationView getCountdownAnimation() {
        Lazy delegate = this.countdownAnimation$delegate;
        return (LottieAnimationView) delegate.getValue();
    }

    private final ConstraintLayout getCountdownView() {
        Lazy delegate = this.countdownView$delegate;
        return (ConstraintLayout) delegate.getValue();
    }

    private final List<TeamRushPlayerView> getOpponentTeamAvatarViews() {
        Lazy delegate = this.opponentTeamAvatarViews$delegate;
        return (List) delegate.getValue();
    }

    private final List<TeamRushPlayerView> getPlayerTeamAvatarViews() {
        Lazy delegate = this.playerTeamAvatarViews$delegate;
        return (List) delegate.getValue();
    }

    /**
     * Package-visible so that CloseClickListener can call onClose; the first call runs
     * ViewModelInitializer.
     */
    final RoomViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        return (RoomViewModel) delegate.getValue();
    }

    /**
     * Starts the countdown whenever getCountdown emits, whatever Boolean arrives.
     */
    final class CountdownObserver extends Lambda implements Function1 {
        CountdownObserver() {
            super(1);
        }

        public final void onCountdownChanged(Boolean countdown) {
            RoomFragment.this.startCountdown();
        }

        @Override
        public Object invoke(Object countdown) {
            onCountdownChanged((Boolean) countdown);
            return Unit.INSTANCE;
        }
    }

    final class OpponentTeamBinder extends Lambda implements Function1 {
        OpponentTeamBinder() {
            super(1);
        }

        /**
         * Pairs the ith list element with the ith opponent view and converts it to the view's own
         * PlayerViewData of name and Facebook id. The list must hold at most two entries, because
         * get on the two-view list fails past index 1. With one entry, only player_3 is updated
         * and player_4 keeps its previous content.
         */
        public final void bindOpponentTeam(List<RoomViewModel.PlayerViewData> opponents) {
            int i = 0;
            for (Object next : opponents) {
                int nextIndex = i + 1;
                RoomViewModel.PlayerViewData playerViewData = (RoomViewModel.PlayerViewData) next;
                RoomFragment.this.getOpponentTeamAvatarViews().get(i).bind(new TeamRushPlayerView.PlayerViewData(playerViewData.getName(), playerViewData.getFacebookId()));
                i = nextIndex;
            }
        }

        @Override
        public Object invoke(Object opponents) {
            bindOpponentTeam((List) opponents);
            return Unit.INSTANCE;
        }
    }

    final class PlayerTeamBinder extends Lambda implements Function1 {
        PlayerTeamBinder() {
            super(1);
        }

        /**
         * Uses the same index pairing as bindOpponentTeam but targets player_1 and player_2: a
         * list [a, b] binds a to player_1 and b to player_2, and an empty list changes nothing.
         */
        public final void bindPlayerTeam(List<RoomViewModel.PlayerViewData> players) {
            int i = 0;
            for (Object next : players) {
                int nextIndex = i + 1;
                RoomViewModel.PlayerViewData playerViewData = (RoomViewModel.PlayerViewData) next;
                RoomFragment.this.getPlayerTeamAvatarViews().get(i).bind(new TeamRushPlayerView.PlayerViewData(playerViewData.getName(), playerViewData.getFacebookId()));
                i = nextIndex;
            }
        }

        @Override
        public Object invoke(Object players) {
            bindPlayerTeam((List) players);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs once, on the first getViewModel call, through the Lazy built in the constructor.
     */
    final class ViewModelInitializer extends Lambda<RoomViewModel> implements Function0<RoomViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final RoomViewModel invoke() {
            // ViewModelProviders scopes the view model to this fragment, so the factory is asked
            // to create one only when no RoomViewModel is stored yet. Later calls, including after
            // a configuration change, return the stored instance.
            return ViewModelProviders.of(RoomFragment.this, new RoomViewModelFactory()).get(RoomViewModel.class);
        }
    }
}
