/*
 * Hands the given view holder factory to the base adapter and adds no behavior of its own for the
 * album list.
 */
package com.drabenex.preguntados.profile.tabs.album;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

class AlbumRecyclerAdapter extends BaseRecyclerViewAdapter {

    public AlbumRecyclerAdapter(RecyclerViewFactory recyclerViewFactory) {
        super(recyclerViewFactory);
    }

}
