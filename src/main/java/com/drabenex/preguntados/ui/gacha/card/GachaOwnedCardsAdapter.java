package com.drabenex.preguntados.ui.gacha.card;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

/**
 * Adapter used to show the owned cards available for selection in
 * a Recyclerview.
 * 
 */
public class GachaOwnedCardsAdapter extends BaseRecyclerViewAdapter {

    /**
     * Starts with no items. Items are given later through setItems.
     */
    public GachaOwnedCardsAdapter(final RecyclerViewFactory factory) {
        super(factory);
    }

    public GachaOwnedCardsAdapter(final List<RecyclerViewItem> items,final RecyclerViewFactory factory) {
        super(items, factory);
    }
}
