/*
 * Album entry drawn by the list-style card view: it reports view type 1 and, on bind, attaches the
 * base class's click handling and hands the card to the view.
 */
package com.drabenex.preguntados.ui.gacha.album.items;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.gacha.album.IGachaAlbumCardListener;
import com.drabenex.preguntados.ui.gacha.album.views.GachaAlbumListItemView;

public class GachaAlbumListItem extends GachaAlbumCardItem<GachaAlbumListItem.ViewHolder> {

    public GachaAlbumListItem(Context context, GachaCardDTO dto, IGachaAlbumCardListener listener) {
        super(context, dto, listener);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public void bind(final ViewHolder holder) {
        // Set again on every bind because a recycled holder may still carry a listener made for
        // another card and position.
        holder.itemView.setOnClickListener(createClickListener(holder.getAdapterPosition()));
        ((GachaAlbumListItemView) holder.itemView).bind(dto, null); // the shared adapter binds with the holder alone; the view takes no refresh from it
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(GachaAlbumListItemView view) {
            super(view);
        }
    }
}
