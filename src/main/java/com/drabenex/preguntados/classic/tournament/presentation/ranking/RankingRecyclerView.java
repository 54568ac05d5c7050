/*
 * Shows players in a vertical ranking list and then scrolls toward one of them. Every constructor
 * chains into the three-argument one, which sets a vertical LinearLayoutManager and a
 * RankingItemDecoration. setPlayers builds a new RankingAdapter, using the ShowProfile from
 * Dependencies, and posts a ScrollToPlayerTask.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.drabenex.preguntados.classic.tournament.domain.model.RankingPlayer;
import com.drabenex.preguntados.classic.tournament.infrastructure.di.Dependencies;

import java.util.List;

public final class RankingRecyclerView extends RecyclerView {

    public RankingRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RankingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addItemDecoration(new RankingItemDecoration(context));
    }

    private ShowProfile getShowProfile() {
        return Dependencies.getShowProfile();
    }

    /**
     * Each call replaces the adapter with a new one built from the given list; the current adapter
     * is not updated.
     */
    public void setPlayers(@NonNull List<RankingPlayer> players, long playerId) {
        RankingAdapter rankingAdapter = new RankingAdapter(players, getShowProfile());
        setAdapter(rankingAdapter);

        // Posting puts the scroll on the view's message queue, so it runs after this call returns
        // and the new adapter is in place.
        post(new ScrollToPlayerTask(this, players, playerId));
    }

}
