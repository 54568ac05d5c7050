/*
 * Series header entry in the album: it reports view type 0 and binds its series to the section
 * view, first making the header span all columns when a staggered grid lays it out.
 */
package com.drabenex.preguntados.ui.gacha.album.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.ui.gacha.album.views.GachaAlbumListSectionView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class GachaAlbumSectionItem implements RecyclerViewItem<GachaAlbumSectionItem.ViewHolder> {

    private GachaSerieDTO serie;

    public GachaAlbumSectionItem(GachaSerieDTO serie) {
        this.serie = serie;
    }

    @Override
    public void bind(ViewHolder holder) {
        applyFullSpan(holder, true);
        ((GachaAlbumListSectionView) holder.itemView).bind(serie);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * Params are created only when the view has none, so they are set on the first bind of a
     * holder and left as they are afterwards; a view that already has params keeps them without a
     * full-span change.
     */
    private void applyFullSpan(final ViewHolder holder, boolean value) {
        if (holder.itemView.getLayoutParams() == null) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(value);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
