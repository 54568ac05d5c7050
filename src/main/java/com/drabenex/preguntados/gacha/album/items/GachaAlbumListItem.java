/*
 * Recycler row that shows one card in the full list layout through GachaAlbumListItemView, with
 * the shared click rules of GachaAlbumCardItem.
 */
package com.drabenex.preguntados.gacha.album.items;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.album.IGachaAlbumCardListener;
import com.drabenex.preguntados.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public class GachaAlbumListItem extends GachaAlbumCardItem<GachaAlbumListItem.ViewHolder> {
    public GachaAlbumListItem(Context context, GachaCardDTO card, IGachaAlbumCardListener cardListener) {
        super(context, card, cardListener);
    }

    @Override
    public int getItemViewType() {
        // View type 1 separates list rows from section headers (0) and small grid cells (2).
        return 1;
    }

    @Override
    public void bind(ViewHolder holder) {
        // The adapter position is read here at bind time and stored in the click listener. The
        // cast holds because the ViewHolder constructor only accepts a GachaAlbumListItemView.
        holder.itemView.setOnClickListener(createClickListener(holder.getAdapterPosition()));
        ((GachaAlbumListItemView)holder.itemView).bind(mGachaCard);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(GachaAlbumListItemView itemView) {
            super(itemView);
        }
    }
}
