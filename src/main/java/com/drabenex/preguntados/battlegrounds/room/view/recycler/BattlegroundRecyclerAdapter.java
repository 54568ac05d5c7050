/*
 * Thin adapter that hands the item list and the battleground view factory to
 * BaseRecyclerViewAdapter, which builds and binds the rows.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

public class BattlegroundRecyclerAdapter extends BaseRecyclerViewAdapter {

    public BattlegroundRecyclerAdapter(List<RecyclerViewItem> items, BattlegroundViewFactory viewFactory) {
        super(items, viewFactory);
    }
}
