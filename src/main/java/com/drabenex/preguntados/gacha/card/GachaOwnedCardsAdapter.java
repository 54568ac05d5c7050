/*
 * Recycler adapter for the owned-cards list; binding and item handling come from
 * BaseRecyclerViewAdapter, with items and views supplied through the factory.
 */
package com.drabenex.preguntados.gacha.card;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

public class GachaOwnedCardsAdapter extends BaseRecyclerViewAdapter {

    public GachaOwnedCardsAdapter(RecyclerViewFactory factory) {
        super(factory);
    }

    public GachaOwnedCardsAdapter(List<RecyclerViewItem> items, RecyclerViewFactory factory) {
        super(items, factory);
    }
}
