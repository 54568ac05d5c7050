/*
 * Creates view holders for the album grid. Only view type 1 is recognised, and it is inflated from
 * the gacha album grid item layout into a ProfileUserAlbumItem holder.
 */
package com.drabenex.preguntados.profile.tabs.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

class AlbumViewHolderFactory implements RecyclerViewFactory {

    public static final int VIEW_TYPE_ALBUM_GRID_CARD = 1;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater;
        View view;
        layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ALBUM_GRID_CARD) {
            // The parent is passed so the layout params resolve against it. attachToRoot is false
            // because the RecyclerView attaches the view itself.
            view = layoutInflater.inflate(R.layout.grid_item_gacha_album, parent, false);
            return new ProfileUserAlbumItem.ViewHolder(view);
        } else {
            // Any other view type yields null, so items shown through this factory must report
            // VIEW_TYPE_ALBUM_GRID_CARD.
            return null;
        }
    }

}
