/*
 * A recycler item for one owned card: bind casts the holder's root view to GachaAlbumListItemView,
 * hands it the card and sets the click listener given at construction. Every instance reports view
 * type 0, so one holder kind serves all of them.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class GachaOwnedCardsViewItem<T extends RecyclerView.ViewHolder> implements RecyclerViewItem<GachaOwnedCardsViewItem.ViewHolder> {
    private GachaCardDTO card;
    private View.OnClickListener clickListener;

    public GachaOwnedCardsViewItem(GachaCardDTO card, View.OnClickListener clickListener) {
        this.card = card;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bind(ViewHolder holder) {
        ((GachaAlbumListItemView) holder.itemView).bind(card, null); // the shared adapter binds with the holder alone; the view takes no refresh from it
        // Set on every bind, so a recycled view drops the listener of the card it showed before; a
        // null listener leaves it with none.
        holder.itemView.setOnClickListener(clickListener);
    }


    /**
     * Holds only the root view; bind reaches the album item view through itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
