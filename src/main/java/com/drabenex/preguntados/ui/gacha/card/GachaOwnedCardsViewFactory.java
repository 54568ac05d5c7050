/*
 * Builds each grid cell of the owned-cards list as an album list item view wrapped in the
 * owned-cards view holder. The type argument is ignored, so every cell shares one layout.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ui.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaOwnedCardsViewFactory implements RecyclerViewFactory {

    @Override
    public RecyclerView.ViewHolder getViewHolder(final ViewGroup parent, final int type) {
        final GachaAlbumListItemView view = new GachaAlbumListItemView(parent.getContext());
        return new GachaOwnedCardsViewItem.ViewHolder(view);
    }
}
