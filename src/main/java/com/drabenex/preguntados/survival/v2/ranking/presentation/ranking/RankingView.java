/*
 * Card showing the ranking list, scrolled to the current player. The constructor inflates the
 * layout into the card, fills the parent, rounds the corners and gives the list a vertical layout
 * manager. bind then installs a SurvivalRankingAdapter and a RankingItemDecoration2 for the rows,
 * makes the card visible and posts a delayed smooth scroll to the current player's row. The
 * pending scroll is kept in scrollRunnable so that detaching the view can cancel it.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RankingView extends CardView {

    /**
     * Looked up by id through a lazy binding; the constructor inflates the layout before first
     * reading it, so the lookup finds the inflated list.
     */
    private final Lazy playersRecyclerView$delegate = UIBindingsKt.bind(this, R.id.ranking_players_recycler_view);
    private Runnable scrollRunnable;

    public RankingView(Context context) {
        // Mask 6 sets bits 2 and 4, defaulting attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public RankingView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_survival_ranking, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // CardView takes the radius in pixels, so corners are 30 px at any screen density.
        setRadius(30.0f);
        getPlayersRecyclerView().setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    // Applies the default values for the arguments flagged in mask
    public RankingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Linear search for the first row with a matching id: ids [7, 3, 9] and currentPlayerId 9 give
     * 2, and no match gives RecyclerView.NO_POSITION (-1).
     */
    private final int findPlayerIndex(List<RankingPlayerViewData> viewData, long currentPlayerId) {
        int position = 0;
        Iterator playerIterator = viewData.iterator();
        Iterator iterator = playerIterator;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            RankingPlayerViewData data = (RankingPlayerViewData) element;
            if (data.getId() == currentPlayerId) {
                return position;
            }
            position++;
        }
        return RecyclerView.NO_POSITION;
    }

    private final void scheduleScrollToPlayer(final List<RankingPlayerViewData> viewData, final long currentPlayerId) {
        scrollRunnable = new Runnable() {
            @Override
            public final void run() {
                int playerIndex = findPlayerIndex(viewData, currentPlayerId);
                // No scroll when the player is absent (-1) or already the first row (0).
                if (playerIndex > 0) {
                    getPlayersRecyclerView().smoothScrollToPosition(playerIndex);
                }
            }
        };
        postDelayed(scrollRunnable, 200L);
    }

    /**
     * Each call replaces the adapter and overwrites scrollRunnable, so onDetachedFromWindow
     * cancels only the most recently scheduled scroll.
     */
    public final void bind(List<RankingPlayerViewData> viewData, long currentPlayerId) {
        Intrinsics.checkParameterIsNotNull(viewData, "viewData");
        getPlayersRecyclerView().setAdapter(
                new SurvivalRankingAdapter(viewData, currentPlayerId));
        getPlayersRecyclerView().addItemDecoration(
                new RankingItemDecoration2(getContext()));

        setVisibility(View.VISIBLE);
        scheduleScrollToPlayer(viewData, currentPlayerId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a scroll still pending when the view leaves the window, so it does not run against
        // a detached list.
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    private final RecyclerView getPlayersRecyclerView() {
        Lazy delegate = playersRecyclerView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RecyclerView) delegate.getValue();
    }

    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingView.class), "playersRecyclerView", "getPlayersRecyclerView()Landroidx/recyclerview/widget/RecyclerView;"))};
}
