/*
 * A BaseRecyclerViewAdapter with no behaviour of its own: its two constructors pass either a view
 * factory alone or an initial item list plus factory straight to the base class.
 */
package com.drabenex.preguntados.ui.gacha.card.multiple.recycler;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

public class GachaMultipleCardsAdapter extends BaseRecyclerViewAdapter {
    public GachaMultipleCardsAdapter(RecyclerViewFactory recyclerViewFactory) {
        super(recyclerViewFactory);
    }

    public GachaMultipleCardsAdapter(List<RecyclerViewItem> items, RecyclerViewFactory viewFactory) {
        super(items, viewFactory);
    }
}
