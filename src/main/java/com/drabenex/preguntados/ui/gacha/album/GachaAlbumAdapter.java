/*
 * A recycler adapter for the gacha album that passes its view factory to the base adapter and adds
 * nothing of its own.
 */
package com.drabenex.preguntados.ui.gacha.album;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaAlbumAdapter extends BaseRecyclerViewAdapter {

    public GachaAlbumAdapter(RecyclerViewFactory factory) {
        super(factory);
    }
}
