/*
 * Player row that keeps its data, current-player flag and zone. It also keeps styling flags that
 * callers set after construction through the make and showDivider methods. bind reads all of them
 * to pick the corner shape, divider and highlight, so flag changes show only on the next bind.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.item;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.ItemViewHolder;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayerViewData;

public final class PlayerItem implements RankingItem {

    private final RankingPlayerViewData playerViewData;
    private final boolean isCurrentPlayer;
    private boolean topCornersRounded;
    private boolean bottomCornersRounded;
    private boolean mustShowDivider;
    private final RankingZone zone;

    public PlayerItem(RankingPlayerViewData playerViewData, boolean isCurrentPlayer, RankingZone zone) {
        this.playerViewData = playerViewData;
        this.isCurrentPlayer = isCurrentPlayer;
        this.zone = zone;
        // The divider shows by default; corners start square until a make call.
        mustShowDivider = true;
    }

    private boolean hasAllCornersRounded() {
        return topCornersRounded && bottomCornersRounded;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemViewHolder) {
            // Top and bottom together win over either alone, and every bind calls exactly one
            // corner method, so a recycled holder gets its shape set again.
            if (hasAllCornersRounded())
                ((ItemViewHolder) viewHolder).rounded();
            else if (topCornersRounded)
                ((ItemViewHolder) viewHolder).roundTopCorners();
            else if (bottomCornersRounded)
                ((ItemViewHolder) viewHolder).roundBottomCorners();
            else
                ((ItemViewHolder) viewHolder).default_();

            ((ItemViewHolder) viewHolder).showPlayer(playerViewData);
            ((ItemViewHolder) viewHolder).showTier(playerViewData, zone);

            ((ItemViewHolder) viewHolder).showDivider(mustShowDivider);

            // One of the two player styles is applied on every bind, so a reused holder gets its
            // style set again.
            if (isCurrentPlayer)
                ((ItemViewHolder) viewHolder).highlightCurrentPlayer();
            else
                ((ItemViewHolder) viewHolder).showOtherPlayerStyle();
        }
    }

    public final RankingPlayerViewData getPlayerViewData() {
        return playerViewData;
    }

    public final void makeBottomCornersRounded() {
        bottomCornersRounded = true;
    }

    public final void makeTopCornersRounded() {
        topCornersRounded = true;
    }

    public final void showDivider(boolean mustShowDivider) {
        this.mustShowDivider = mustShowDivider;
    }
}
