/*
 * Recycler cell that shows one card in the small grid layout through GachaAlbumGridItemView, with
 * the click rules inherited from GachaAlbumCardItem.
 */
package com.drabenex.preguntados.gacha.album.items;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.album.IGachaAlbumCardListener;
import com.drabenex.preguntados.gacha.album.views.GachaAlbumGridItemView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public class GachaAlbumSmallGridItem extends GachaAlbumCardItem<GachaAlbumSmallGridItem.ViewHolder>{

    public GachaAlbumSmallGridItem(Context context, GachaCardDTO card, IGachaAlbumCardListener cardListener) {
        super(context, card, cardListener);
    }

    @Override
    public int getItemViewType() {
        // View type 2 separates small grid cells from list rows (1) and section headers (0).
        return 2;
    }

    @Override
    public void bind(ViewHolder holder) {
        // The position is read here at bind time, and the cast matches the view type the
        // ViewHolder constructor accepts.
        holder.itemView.setOnClickListener(createClickListener(holder.getAdapterPosition()));
        ((GachaAlbumGridItemView)holder.itemView).bind(mGachaCard);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(GachaAlbumGridItemView itemView) {
            super(itemView);
        }
    }
}
