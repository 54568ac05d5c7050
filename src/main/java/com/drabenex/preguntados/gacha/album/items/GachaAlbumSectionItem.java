/*
 * Recycler row for a series header, drawn by GachaAlbumListSectionView. It stretches across every
 * column of a StaggeredGridLayoutManager.
 */
package com.drabenex.preguntados.gacha.album.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabenex.preguntados.gacha.album.views.GachaAlbumListSectionView;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class GachaAlbumSectionItem implements RecyclerViewItem<GachaAlbumSectionItem.ViewHolder>{


    private GachaSerieDTO mGachaSerie;

    public GachaAlbumSectionItem(GachaSerieDTO gachaSerie) {
        mGachaSerie = gachaSerie;
    }

    /**
     * Layout params are only set when the view has none. A recycled view keeps the params it
     * already has, so fullSpan is not applied again.
     */
    private void setupLayoutParams(ViewHolder holder, boolean fullSpan) {
        if (holder.itemView.getLayoutParams() == null) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(fullSpan);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType() {
        // View type 0 marks section headers, apart from the card rows (1 and 2).
        return 0;
    }

    @Override
    public void bind(ViewHolder holder) {
        // Full span puts the header on its own line above the cards of its series. The cast below
        // needs the ViewHolder to wrap a GachaAlbumListSectionView, although its constructor
        // accepts any View.
        setupLayoutParams(holder, true);
        ((GachaAlbumListSectionView)holder.itemView).bind(mGachaSerie);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
