/*
 * Recycler adapter for the multiple-card list that adds nothing to its base class; it can start
 * empty or with an item list, and it passes the view factory on to the base class.
 */
package com.drabenex.preguntados.gacha.card.multiple.recycler;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

public class GachaMultipleCardsAdapter extends BaseRecyclerViewAdapter {

    public GachaMultipleCardsAdapter(RecyclerViewFactory viewFactory) {
        super(viewFactory);
    }

    public GachaMultipleCardsAdapter(List<RecyclerViewItem> itemList, RecyclerViewFactory recyclerViewFactory) {
        super(itemList, recyclerViewFactory);
    }
}
