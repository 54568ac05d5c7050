/*
 * Creates holders for the multiple-cards grid: every view type gets the same inflated card layout
 * wrapped in GachaMultipleCardsViewItem.ViewHolder, which finds the card's child views once.
 * Inflating with attachToRoot false leaves adding the view to the recycler.
 */
package com.drabenex.preguntados.ui.gacha.card.multiple.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class GachaMultipleCardsViewFactory implements RecyclerViewFactory {
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gacha_multiple_card_view, parent, false);
        return new GachaMultipleCardsViewItem.ViewHolder(view);
    }
}
