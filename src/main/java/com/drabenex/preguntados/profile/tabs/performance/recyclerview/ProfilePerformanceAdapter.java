/*
 * Adapter for the profile performance list that only hands the given factory on to
 * BaseRecyclerViewAdapter.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class ProfilePerformanceAdapter extends BaseRecyclerViewAdapter {

    public ProfilePerformanceAdapter(RecyclerViewFactory factory) {
        super(factory);
    }
}
