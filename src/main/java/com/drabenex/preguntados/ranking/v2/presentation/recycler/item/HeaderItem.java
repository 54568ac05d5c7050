/*
 * Header row that shows a promotion or demotion banner for a league, chosen by its HeaderType when
 * bound.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.item;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.HeaderViewHolder;

public final class HeaderItem implements RankingItem {

    private final LeagueName leagueName;
    private final HeaderType type;

    public HeaderItem(LeagueName leagueName, HeaderType type) {
        this.leagueName = leagueName;
        this.type = type;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder) {
        // Only a HeaderViewHolder is drawn into; ASCENDING shows the promotion header and
        // DESCENDING the demotion header.
        if (viewHolder instanceof HeaderViewHolder) {
            if (this.type == HeaderItem.HeaderType.ASCENDING) {
                ((HeaderViewHolder) viewHolder).showPromotionHeader(this.leagueName);
            } else {
                ((HeaderViewHolder) viewHolder).showDemotionHeader(this.leagueName);
            }
        }
    }

    /**
     * bind tests only ASCENDING, so any other value takes the demotion path.
     */
    public enum HeaderType {
        DESCENDING,
        ASCENDING
    }
}
