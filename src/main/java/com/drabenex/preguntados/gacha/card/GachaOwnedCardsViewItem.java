/*
 * Holds one card and its click listener for the owned-cards grid. bind casts the holder's view to
 * GachaAlbumListItemView and fills it with the card, so the adapter's factory must create that
 * view for type 0, or the cast throws ClassCastException.
 */
package com.drabenex.preguntados.gacha.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class GachaOwnedCardsViewItem<T extends RecyclerView.ViewHolder> implements RecyclerViewItem<GachaOwnedCardsViewItem.ViewHolder> {

    private GachaCardDTO mCard;
    private View.OnClickListener mCardClickListener;

    public GachaOwnedCardsViewItem(GachaCardDTO card, View.OnClickListener onClickListener) {
        mCard = card;
        mCardClickListener = onClickListener;
    }

    @Override
    public int getItemViewType() {
        // Every item reports type 0, so the grid uses a single view kind.
        return 0;
    }

    @Override
    public void bind(ViewHolder holder) {
        final GachaAlbumListItemView itemView = (GachaAlbumListItemView) holder.itemView;
        itemView.bind(mCard);
        // The listener is set on every bind because holders are reused for other items.
        holder.itemView.setOnClickListener(mCardClickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
