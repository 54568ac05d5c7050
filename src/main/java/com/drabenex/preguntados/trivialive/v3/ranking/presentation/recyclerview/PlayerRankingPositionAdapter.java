/*
 * Shows a list of PlayerRanking rows in a RecyclerView, one RankingItemView per row. Each row
 * whose user id equals the id given at construction is highlighted. The list is read by index on
 * every bind, so it must not change size without the adapter being notified.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.PlayerRanking;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlayerRankingPositionAdapter extends RecyclerView.Adapter<RankingItemViewHolder> {

    private final List<PlayerRanking> rankings;
    private final long userId;

    public PlayerRankingPositionAdapter(@NotNull final List<PlayerRanking> rankings,
                                        final long userId) {
        this.rankings = rankings;
        this.userId = userId;
    }

    /**
     * Matching is by numeric id only, so two rows that carry the same id are both highlighted.
     */
    private boolean isCurrentUser(final @NotNull PlayerRanking playerRanking) {
        return playerRanking.getUserId() == userId;
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    public final long getUserId() {
        return userId;
    }

    @Override
    public void onBindViewHolder(final @NotNull RankingItemViewHolder holder, final int position) {
        final PlayerRanking playerRanking = rankings.get(position);
        final RankingItemView view = holder.getRankingView();
        view.bindPlayerInfo(playerRanking);
        // Both branches set a style, so a recycled view never keeps the highlight from the row it
        // showed before.
        if (isCurrentUser(playerRanking))
            view.showBoldStyle();
        else
            view.showDefaultStyle();
    }

    @NonNull
    @Override
    public RankingItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        // Mask 6 makes the view use a null AttributeSet and a zero default style attribute.
        RankingItemView rankingItemView = new RankingItemView(context, null, 0, 6, null);
        Context context2 = parent.getContext();
        int size = context2.getResources().getDimensionPixelSize(R.dimen.size_48dp);
        // -1 is MATCH_PARENT, so each row fills the list's width, with the size_48dp dimension as
        // its fixed height.
        rankingItemView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, size));
        return new RankingItemViewHolder(rankingItemView);
    }
}
