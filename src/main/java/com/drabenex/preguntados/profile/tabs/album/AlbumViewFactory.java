/*
 * Creates the view holders for the album grid: view type VIEW_TYPE_ALBUM_GRID_CARD inflates the
 * gacha album grid cell, not attached to the parent, and wraps it in ProfileUserAlbumItem's
 * holder.
 */
package com.drabenex.preguntados.profile.tabs.album;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class AlbumViewFactory implements RecyclerViewFactory {

    public static final int VIEW_TYPE_ALBUM_GRID_CARD = 1;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater viewInflated = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_ALBUM_GRID_CARD) {
            viewHolder = new ProfileUserAlbumItem.ViewHolder(viewInflated.inflate(R.layout.grid_item_gacha_album, parent, false));
        }

        // Any other view type falls through and returns null.
        return viewHolder;
    }
}
