/*
 * Creates a recycler view holder around a new album list item view, built from the parent's
 * context, and returns the same kind of holder whatever view type is requested.
 */
package com.drabenex.preguntados.gacha.card;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaOwnedCardsViewFactory implements RecyclerViewFactory {

    public RecyclerView.ViewHolder getViewHolder(final ViewGroup container, final int viewType) {
        final GachaAlbumListItemView itemView = new GachaAlbumListItemView(container.getContext());
        return new GachaOwnedCardsViewItem.ViewHolder(itemView);
    }
}
