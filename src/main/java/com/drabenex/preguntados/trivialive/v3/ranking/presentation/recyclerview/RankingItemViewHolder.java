/*
 * Holds one RankingItemView so the adapter can bind player data and styles to it without casting
 * itemView.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class RankingItemViewHolder extends RecyclerView.ViewHolder {

    private final RankingItemView rankingView;

    public RankingItemViewHolder(@NotNull final RankingItemView view) {
        super(view);
        rankingView = view;
    }

    public final RankingItemView getRankingView() {
        return rankingView;
    }
}
