/*
 * Recycler adapter for the gacha album that adds no behavior, relying on BaseRecyclerViewAdapter
 * and the supplied factory.
 */
package com.drabenex.preguntados.gacha.album;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaAlbumAdapter extends BaseRecyclerViewAdapter {

	/**
	 * Hands the factory unchanged to the base adapter and does no other setup.
	 */
	public GachaAlbumAdapter(RecyclerViewFactory factory) {
		super(factory);
	}
	
	
}
