/*
 * One ranking list row that draws itself into a given holder.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.item;

import androidx.recyclerview.widget.RecyclerView;

public interface RankingItem {
    void bind(RecyclerView.ViewHolder viewHolder);
}
