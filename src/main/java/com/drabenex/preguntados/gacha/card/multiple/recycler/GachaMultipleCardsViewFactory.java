/*
 * Creates the holder for every multiple-card row by inflating one layout, whatever the viewType.
 */
package com.drabenex.preguntados.gacha.card.multiple.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaMultipleCardsViewFactory implements RecyclerViewFactory{
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row its parent's layout params and
        // leaves attaching it to the RecyclerView.
        View cardView = inflater.inflate(R.layout.list_item_gacha_multiple_card_view, parent, false);
        return new GachaMultipleCardsViewItem.ViewHolder(cardView);
    }
}
