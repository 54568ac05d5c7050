/*
 * Recycler view item that holds a player's ranking data. When bound, it hands the podium counts to
 * the ProfileRankingsView that its holder wraps.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.datasource.dto.ProfileRankingsDTO;
import com.drabenex.preguntados.profile.tabs.performance.view.ranking.ProfileRankingsView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ProfileRankingRecyclerViewItem implements RecyclerViewItem<ProfileRankingRecyclerViewItem.ViewHolder> {

    private ProfileRankingsDTO mProfileRankings;

    public ProfileRankingRecyclerViewItem(ProfileRankingsDTO rankings) {
        mProfileRankings = rankings;
    }

    @Override
    public void bind(ViewHolder holder) {
        // Rebinding pushes the podium counts into the view again, so a recycled holder shows this
        // item's counts and none left over from before.
        holder.mProfileRankingsView.setRankings(mProfileRankings.getPodium());
    }

    @Override
    public int getItemViewType() {
        // Every ranking item reports view type 1, so all of them share one holder kind.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ProfileRankingsView mProfileRankingsView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item view itself to be a ProfileRankingsView; any other view
            // throws ClassCastException here.
            mProfileRankingsView = (ProfileRankingsView) itemView;
        }
    }
}
