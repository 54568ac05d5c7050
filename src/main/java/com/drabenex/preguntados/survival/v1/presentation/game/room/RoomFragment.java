/*
 * Shows the waiting room of a survival match: the current player's avatar, a three-column grid of
 * opponents, animated searching dots and a countdown with sound. View lookups, the countdown
 * MediaPlayer and the RoomViewModel are all obtained lazily, through getters over Lazy delegates.
 * onViewCreated sets up the grid and registers four LiveData observers, and each observer forwards
 * to one fragment method. The close button calls leaveGame, which notifies the view model and then
 * finishes the host activity. onDestroy cancels the dot animation and stops and releases the
 * sound.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.room;

import androidx.lifecycle.ViewModelProvider;
import com.drabenex.preguntados.survival.v1.presentation.SurvivalModuleKt;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewData;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentGridItemDecorator;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewAdapter;
import com.drabenex.preguntados.survival.v1.presentation.widgets.CurrentPlayerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class RoomFragment extends Fragment {

    public static final Companion Companion = new Companion();

    /**
     * Each Lazy is read only through its getter below, which casts the value to the view type
     * expected for that id; the bind helper receives this fragment and the view id.
     */
    private final Lazy currentPlayerView$delegate = UIBindingsKt.bind(this, R.id.current_player_view);
    private final Lazy opponentRecyclerView$delegate = UIBindingsKt.bind(this, R.id.opponents);
    private final Lazy countdownView$delegate = UIBindingsKt.bind(this, R.id.countdown_view);
    private final Lazy searchingTextView$delegate = UIBindingsKt.bind(this, R.id.survival_searching_dots_text_view);
    private final Lazy countdownAnimation$delegate = UIBindingsKt.bind(this, R.id.countdown_animation);
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.button_close_container);
    /**
     * A single AnimatorSet is shared so startSearchingAnimation can use isStarted() to refuse a
     * second start, and so onDestroy has one handle to cancel.
     */
    private final AnimatorSet animatorSet = new AnimatorSet();

    /**
     * MediaPlayer.create runs on first getValue(), and it calls requireContext(), so the first
     * access must happen while the fragment is attached.
     */
    private final Lazy countdownSound$delegate = LazyKt.lazy(new CountdownSoundInitializer(this));

    /**
     * The first getValue() builds the view model, which needs both requireContext() and
     * requireActivity(), so it must not be read before the fragment is attached.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInitializer(this));
    /**
     * Maps view ids to views; it is created on first lookup in _$_findCachedViewById and emptied
     * in onDestroyView.
     */
    private HashMap _$_findViewCache;

//region Views
    final CurrentPlayerView getCurrentPlayerView() {
        return (CurrentPlayerView) currentPlayerView$delegate.getValue();
    }

    final RecyclerView getOpponentRecyclerView() {
        return (RecyclerView) opponentRecyclerView$delegate.getValue();
    }

    private ConstraintLayout getCountdownView() {
        return (ConstraintLayout) countdownView$delegate.getValue();
    }

    final TextView getSearchingTextView() {
        return (TextView) searchingTextView$delegate.getValue();
    }

    private LottieAnimationView getCountdownAnimation() {
        return (LottieAnimationView) countdownAnimation$delegate.getValue();
    }

    private FrameLayout getCloseButton() {
        return (FrameLayout) closeButton$delegate.getValue();
    }

    private MediaPlayer getCountdownSound() {
        return (MediaPlayer) countdownSound$delegate.getValue();
    }

    private RoomViewModel getViewModel() {
        return (RoomViewModel) viewModel$delegate.getValue();
    }

//endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_survival_room, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dot animator repeats without end, so it must be cancelled here or it would keep
        // writing to the text view after the fragment is gone.
        animatorSet.cancel();
        // MediaPlayer.create returns null when it cannot build a player, hence both null checks;
        // stop halts playback and release then frees the player.
        MediaPlayer countdownSound = getCountdownSound();
        if (countdownSound != null) {
            countdownSound.stop();
        }
        MediaPlayer countdownSound2 = getCountdownSound();
        if (countdownSound2 != null) {
            countdownSound2.release();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three columns, so opponents fill the grid three to a row.
        getOpponentRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 3));
        getOpponentRecyclerView().addItemDecoration(new OpponentGridItemDecorator());
        // This adapter only gives the grid something to show before the first opponents list
        // arrives; OpponentsObserver replaces it on each change.
        getOpponentRecyclerView().setAdapter(new OpponentViewAdapter(null, 1, null));
        // Each onChange call passes this fragment with one LiveData from the view model and a
        // callback that forwards to a fragment method.
        LiveDataExtensionsKt.onChange(this, getViewModel().getCurrentPlayer(), new CurrentPlayerObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getOpponents(), new OpponentsObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getCountdown(), new CountdownObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowSearchingAnimation(), new SearchingAnimationObserver(this));
        getCloseButton().setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views from a destroyed layout from being returned once a
        // new view is created.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    // Looks up views by id and caches them until the view is destroyed.
    public View _$_findCachedViewById(int id) {
        // For example, the first call for an id builds the map, misses, finds the view under
        // getView() and caches it, and later calls return the cached view; when getView() is null
        // the call returns null and caches nothing.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    void leaveGame() {
        // The view model is told first, then the activity is closed; getActivity() is null once
        // the fragment is detached, so the finish is skipped then.
        getViewModel().leaveGame();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    void startCountdown() {
        // The countdown layout is made visible before the sound and the Lottie animation start, so
        // both play over a shown view.
        getCountdownView().setVisibility(View.VISIBLE);
        MediaPlayer countdownSound = getCountdownSound();
        if (countdownSound != null) {
            countdownSound.start();
        }
        getCountdownAnimation().playAnimation();
    }

    void startSearchingAnimation() {
        // The view model can request the animation many times (on subscribe and again on each room
        // status), so once it has started, later requests are ignored.
        if (animatorSet.isStarted()) {
            return;
        }
        // The value runs from 1 to 4 over 2000 ms and then restarts without end, so the text
        // cycles from "." to "....".
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1,4);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new SearchingDotsUpdateListener(this));
        valueAnimator.setDuration(2000);
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }

    public static final class Companion {

        private Companion() {
        }
    }

    /** The countdown sound, created on first use. */
    static final class CountdownSoundInitializer implements Function0<MediaPlayer> {
        private final RoomFragment fragment;

        CountdownSoundInitializer(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public MediaPlayer invoke() {
            // Returns null if the player cannot be created; every caller checks for null before
            // using it.
            return MediaPlayer.create(fragment.requireContext(), R.raw.survival_countdown_sfx);
        }
    }

    /** The room's view model, for the game's session configuration. */
    static final class ViewModelInitializer implements Function0<RoomViewModel> {
        private final RoomFragment fragment;

        ViewModelInitializer(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RoomViewModel invoke() {
            // The provider is scoped to this fragment, so the factory runs only when the
            // fragment's store holds no RoomViewModel yet, and later calls return the stored
            // instance.
            return new ViewModelProvider(fragment, new RoomViewModelFactory(fragment.requireContext(),
                    SurvivalModuleKt.sessionConfiguration(fragment.requireActivity()))).get(RoomViewModel.class);
        }
    }

    /**
     * Passes the current player's name and Facebook id to the avatar view on each change.
     */
    static final class CurrentPlayerObserver implements Function1<PlayerViewData, Unit> {
        private final RoomFragment fragment;

        CurrentPlayerObserver(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(PlayerViewData player) {
            fragment.getCurrentPlayerView().showAvatar(player.getName(), player.getFacebookId());
            return Unit.INSTANCE;
        }
    }

    /** Shows the room's players as opponents, none of them eliminated. */
    static final class OpponentsObserver implements Function1<List<PlayerViewData>, Unit> {
        private final RoomFragment fragment;

        OpponentsObserver(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(List<PlayerViewData> players) {
            // Each player becomes an OpponentViewData with both flags false, and the list keeps
            // the order it was received in.
            List<OpponentViewData> opponents = new ArrayList<>();
            for (PlayerViewData player : players) {
                opponents.add(new OpponentViewData(player.getName(), player.getFacebookId(), false, false));
            }
            // A new adapter is built for every list, replacing the previous one instead of
            // updating it.
            fragment.getOpponentRecyclerView().setAdapter(new OpponentViewAdapter(opponents));
            return Unit.INSTANCE;
        }
    }

    /** The countdown's observer: starts it when the room says so. */
    static final class CountdownObserver implements Function1<Boolean, Unit> {
        private final RoomFragment fragment;

        CountdownObserver(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Boolean start) {
            // Boolean.TRUE.equals treats null and false alike, so only true starts the countdown.
            if (Boolean.TRUE.equals(start)) {
                fragment.startCountdown();
            }
            return Unit.INSTANCE;
        }
    }

    /** The searching animation's observer. */
    static final class SearchingAnimationObserver implements Function1<Boolean, Unit> {
        private final RoomFragment fragment;

        SearchingAnimationObserver(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Boolean show) {
            // False or null is ignored, so this observer never stops an animation that is already
            // running.
            if (Boolean.TRUE.equals(show)) {
                fragment.startSearchingAnimation();
            }
            return Unit.INSTANCE;
        }
    }

    /** The close button's listener: leaves the game. */
    static final class CloseClickListener implements View.OnClickListener {
        private final RoomFragment fragment;

        CloseClickListener(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.leaveGame();
        }
    }

    /** The searching animation's update listener: one to four dots. */
    static final class SearchingDotsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final RoomFragment fragment;

        SearchingDotsUpdateListener(RoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // The animated value is cast to Integer and used as the dot count; for example, 3
            // gives "...".
            fragment.getSearchingTextView().setText(StringsKt.repeat(".", (Integer) animator.getAnimatedValue()));
        }
    }
}
