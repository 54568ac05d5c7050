/*
 * Album entry drawn by the compact grid card view: it reports view type 2, distinct from the list
 * (1) and section (0) entries, and on bind attaches the base class's click handling and passes the
 * card to the grid view.
 */
package com.drabenex.preguntados.ui.gacha.album.items;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.gacha.album.IGachaAlbumCardListener;
import com.drabenex.preguntados.ui.gacha.album.views.GachaAlbumGridItemView;

public class GachaAlbumSmallGridItem extends GachaAlbumCardItem<GachaAlbumSmallGridItem.ViewHolder> {

    public GachaAlbumSmallGridItem(Context context, GachaCardDTO dto, IGachaAlbumCardListener listener) {
        super(context, dto, listener);
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public void bind(final ViewHolder holder) {
        // The holder's position is read here at bind time, so the listener carries the position
        // the holder had then.
        holder.itemView.setOnClickListener(createClickListener(holder.getAdapterPosition()));
        ((GachaAlbumGridItemView) holder.itemView).bind(dto, null); // the shared adapter binds with the holder alone; the view takes no refresh from it
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(GachaAlbumGridItemView view) {
            super(view);
        }
    }
}
