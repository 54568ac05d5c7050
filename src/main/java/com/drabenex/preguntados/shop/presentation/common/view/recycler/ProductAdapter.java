/*
 * A BaseRecyclerViewAdapter whose rows all come from the RecyclerViewFactory the caller passes in;
 * it adds no behaviour of its own.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public final class ProductAdapter extends BaseRecyclerViewAdapter {

    public ProductAdapter(RecyclerViewFactory viewFactory) {
        super(viewFactory);
    }
}
