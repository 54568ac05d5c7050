/*
 * Album grid adapter that adds nothing to the base adapter and only hands it the factory it is
 * given.
 */
package com.drabenex.preguntados.profile.tabs.album;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class AlbumGridAdapter extends BaseRecyclerViewAdapter {

    public AlbumGridAdapter(RecyclerViewFactory recyclerViewFactory) {
        super(recyclerViewFactory);
    }
}
