/*
 * Base for album rows that show one gacha card and send taps on that card to an
 * IGachaAlbumCardListener. Subclasses bind a view and attach the listener from
 * createClickListener. The click rule reads the card's status, type and showAnimation flag at tap
 * time, not at bind time.
 */
package com.drabenex.preguntados.gacha.album.items;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.album.IGachaAlbumCardListener;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public abstract class GachaAlbumCardItem<T extends RecyclerView.ViewHolder> implements RecyclerViewItem<T> {

    protected Context mContext;
    protected GachaCardDTO mGachaCard;
    protected IGachaAlbumCardListener mCardListener;

    protected GachaAlbumCardItem(Context context, GachaCardDTO card, IGachaAlbumCardListener cardListener) {
        mContext = context;
        mGachaCard = card;
        mCardListener = cardListener;
    }

    /**
     * An unobtained super card that still has its animation flag clears the flag before notifying,
     * so a second tap on it does nothing. Obtained cards of any type report each tap. Every other
     * card ignores taps.
     */
    private void handleCardClick(int position) {
        if (isSuperCard() && !isObtained() && mGachaCard.showAnimation()) {
            mGachaCard.setShowAnimation(false);
            mCardListener.onGachaNotObtainedSuperCardClick(mGachaCard, position);
        } else if (isObtained()) {
            mCardListener.onGachaObtainedCardClick(mGachaCard, position);
        }
    }

    /**
     * The position is fixed when the listener is created, so the item must be bound again if its
     * adapter position changes.
     */
    protected View.OnClickListener createClickListener(final int position) {
        return view -> handleCardClick(position);
    }

    private boolean isObtained() {
        return GachaCardStatus.OBTAINED.equals(mGachaCard.getStatus());
    }

    private boolean isSuperCard() {
        return GachaCardType.SUPER.equals(mGachaCard.getType());
    }
}
