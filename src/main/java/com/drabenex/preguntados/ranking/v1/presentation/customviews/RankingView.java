/*
 * Shows a vertical ranking list of players, scrolls it toward the current player and offers an
 * info button that can pulse and forward clicks. bind is the entry point: it installs a fresh
 * adapter for the given players, may start the pulse, makes the view visible, posts a delayed
 * scroll to the current player's row and wires the info container's click handler. The pulse flag
 * and click listener may be set before or after bind. alreadyBonded lets a later
 * setAnimateInfoButton start the pulse only once bind has run. onDetachedFromWindow cancels the
 * last posted scroll.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.presentation.NewRankingAdapter;
import com.drabenex.preguntados.ranking.v1.presentation.animation.AnimationFactory;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayerViewData;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.List;

public final class RankingView extends ConstraintLayout {

    /**
     * Kept so onDetachedFromWindow can cancel the pending scroll; each bind replaces it with a new
     * runnable.
     */
    private Runnable scrollRunnable;

    private final Lazy playersRecyclerView$delegate = UIBindingsKt.bind(this, R.id.ranking_players_recycler_view);
    private final Lazy infoPointsButton$delegate = UIBindingsKt.bind(this, R.id.ranking_info_button);
    private final Lazy infoPointsContainer$delegate = UIBindingsKt.bind(this, R.id.ranking_info_points_container);

    /**
     * Nullable; only Boolean true starts the pulse, while null and false both leave the button
     * still.
     */
    private Boolean animateInfoButton;
    private View.OnClickListener onInfoClickListener;
    /**
     * Set at the end of bind; before that, setAnimateInfoButton only stores the flag, and bind
     * starts the pulse itself.
     */
    private boolean alreadyBonded;

    public RankingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RankingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RankingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_v1, this, true);
        // The constraints decide the height; these params apply
        // when the view is built in code, and params from an inflating parent replace them.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));
        // Vertical and not reversed, so adapter position 0 is the top row and higher positions lie
        // further down.
        getPlayersRecyclerView().setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    // Default-argument constructor: bit 2 drops attributeSet, bit 4 drops defStyleAttr.
    public RankingView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bind(List<RankingPlayerViewData> viewData, long currentPlayerId) {
        Intrinsics.checkParameterIsNotNull(viewData, "viewData");
        getPlayersRecyclerView().setAdapter(new NewRankingAdapter(viewData, currentPlayerId));
        getPlayersRecyclerView().addItemDecoration(
                new RankingDividerDecoration(getContext()));
        // Clears the pressed state that the click handler leaves set, so a rebound view shows the
        // button unpressed.
        getInfoPointsButton().setPressed(false);
        if (Intrinsics.areEqual(animateInfoButton, true)) {
            pulsateInfoButton();
        }
        setVisibility(View.VISIBLE);
        scheduleScrollToCurrentPlayer(viewData, currentPlayerId);
        getInfoPointsContainer().setOnClickListener(new OnClickListener() {
            @Override public final void onClick(View view) {
                getInfoPointsButton().clearAnimation();
                getInfoPointsButton().setPressed(true);
                // The listener is read at click time, so one set after bind still receives clicks;
                // with a null listener the click only stops the pulse and presses the button.
                OnClickListener listener = getOnInfoClickListener();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        alreadyBonded = true;
    }

    private void pulsateInfoButton() {
        getInfoPointsButton().startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation(400L));
    }

    private void scheduleScrollToCurrentPlayer(final List<RankingPlayerViewData> viewData, final long currentPlayerId) {
        scrollRunnable = new Runnable() {
            public final void run() {
                int itemToScroll = indexOfPlayer(viewData, currentPlayerId);
                // Index 0 is already at the top and -1 means the player is absent, so both skip
                // scrolling; for a player at index 3 the list smooth-scrolls to position 3.
                if (itemToScroll > 0) {
                    getPlayersRecyclerView().smoothScrollToPosition(itemToScroll);
                }
            }
        };
        // postDelayed takes milliseconds, so the scroll runs on the UI thread 200 ms after bind.
        postDelayed(scrollRunnable, 200);
    }

    /**
     * A linear scan that returns the position of the first entry whose id equals playerId, or -1
     * when none does, including for an empty list.
     */
    private int indexOfPlayer(List<RankingPlayerViewData> players, long playerId) {
        int idx = 0;
        for (RankingPlayerViewData data : players) {
            if ((data.getId() == playerId)) {
                return idx;
            } else {
                idx++;
            }
        }

        return -1;
    }

    @Override protected void onDetachedFromWindow() {
        // Drops the scroll still waiting in the queue so it does not act on a detached view.
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    private LinearLayout getInfoPointsButton() {
        return (LinearLayout) infoPointsButton$delegate.getValue();
    }

    private FrameLayout getInfoPointsContainer() {
        return (FrameLayout) infoPointsContainer$delegate.getValue();
    }

    private RecyclerView getPlayersRecyclerView() {
        return (RecyclerView) playersRecyclerView$delegate.getValue();
    }

    public final Boolean getAnimateInfoButton() {
        return animateInfoButton;
    }

    public final void setAnimateInfoButton(Boolean animateInfoButton) {
        this.animateInfoButton = animateInfoButton;
        // Before the first bind the pulse is left to bind; after it, setting true pulses at once,
        // while setting false does not stop a running pulse.
        if (alreadyBonded) {
            if (Intrinsics.areEqual(animateInfoButton, true)) {
                pulsateInfoButton();
            }
        }
    }

    public final View.OnClickListener getOnInfoClickListener() {
        return onInfoClickListener;
    }

    public final void setOnInfoClickListener(View.OnClickListener onInfoClickListener) {
        // The button is made visible and enabled for any argument, so passing null still shows and
        // enables it.
        getInfoPointsButton().setVisibility(View.VISIBLE);
        getInfoPointsButton().setEnabled(true);
        this.onInfoClickListener = onInfoClickListener;
    }

    static final KProperty[] $$delegatedProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingView.class), "playersRecyclerView",
                    "getPlayersRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingView.class), "infoPointsButton", "getInfoPointsButton()Landroid/widget/LinearLayout;")),
            Reflection.property1(
                    new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingView.class), "infoPointsContainer", "getInfoPointsContainer()Landroid/widget/FrameLayout;")) };
}
