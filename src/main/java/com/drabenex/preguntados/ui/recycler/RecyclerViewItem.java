/*
 * One adapter row: reports its view type and fills its holder.
 */
package com.drabenex.preguntados.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewItem<T extends RecyclerView.ViewHolder> {

    void bind(T viewHolder);

    int getItemViewType();
}
