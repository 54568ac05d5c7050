/*
 * Makes the ViewHolder for each album row type. Each constant is paired with its item's ViewHolder
 * class and a new view built in the parent's context.
 */
package com.drabenex.preguntados.gacha.album;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.album.items.GachaAlbumListItem;
import com.drabenex.preguntados.gacha.album.items.GachaAlbumSectionItem;
import com.drabenex.preguntados.gacha.album.items.GachaAlbumSmallGridItem;
import com.drabenex.preguntados.gacha.album.views.GachaAlbumGridItemView;
import com.drabenex.preguntados.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.gacha.album.views.GachaAlbumListSectionView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaAlbumViewFactory implements RecyclerViewFactory {

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, @AlbumViewType int viewType) {
        if(viewType == ALBUM_LIST_ITEM){
            return new GachaAlbumListItem.ViewHolder(new GachaAlbumListItemView(parent.getContext()));
        } else if(viewType == ALBUM_GRID_ITEM){
            return new GachaAlbumSmallGridItem.ViewHolder(new GachaAlbumGridItemView(parent.getContext()));
        } else if(viewType == ALBUM_LIST_SECTION){
            return new GachaAlbumSectionItem.ViewHolder(new GachaAlbumListSectionView(parent.getContext()));
        } else {
            return null;
        }
    }

    /**
     * AlbumViewType declares no allowed values, so it does not limit which ints callers pass in.
     */
    public @interface AlbumViewType{ }
    public static final int ALBUM_LIST_ITEM = 1;
    public static final int ALBUM_GRID_ITEM = 2;
    /**
     * Sections use 0, list items 1 and grid items 2. The values must stay distinct for the
     * branches above to tell the rows apart.
     */
    public static final int ALBUM_LIST_SECTION = 0;
}
