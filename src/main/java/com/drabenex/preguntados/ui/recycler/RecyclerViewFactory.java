/*
 * Builds the view holder for a view type reported by an item.
 */
package com.drabenex.preguntados.ui.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewFactory {
    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);
}
