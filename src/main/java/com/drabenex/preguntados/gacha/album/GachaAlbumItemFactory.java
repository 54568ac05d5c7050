/*
 * Turns album series and cards into RecyclerView items. Cards become grid or list items, and a
 * series becomes a section header. Before building a super card's item, it asks the GachaManager
 * whether that series' super card is unlocked and writes the answer onto the card as its animation
 * flag.
 */
package com.drabenex.preguntados.gacha.album;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.album.items.GachaAlbumListItem;
import com.drabenex.preguntados.gacha.album.items.GachaAlbumSectionItem;
import com.drabenex.preguntados.gacha.album.items.GachaAlbumSmallGridItem;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class GachaAlbumItemFactory {

    private GachaManager gachaManager;

    public GachaAlbumItemFactory(GachaManager gachaManager) {
        this.gachaManager = gachaManager;
    }

    public RecyclerViewItem createGridItem(Context context, GachaSerieDTO serie, GachaCardDTO card, IGachaAlbumCardListener cardListener) {
        // Only SUPER cards have the flag written. A normal card, or one with a null type, takes
        // the else branch and keeps whatever flag it already had. Both branches build the same
        // item type.
        if (GachaCardType.SUPER.equals(card.getType())) {
            // This changes the card DTO that was passed in, not a copy, so anything else holding
            // the card sees the new flag.
            card.setShowAnimation(gachaManager.isSuperCardUnlocked(serie));
            return new GachaAlbumSmallGridItem(context, card, cardListener);
        } else {
            return new GachaAlbumSmallGridItem(context, card, cardListener);
        }
    }

    public RecyclerViewItem createListItem(Context context, GachaSerieDTO serie, GachaCardDTO card, IGachaAlbumCardListener cardListener) {
        if (GachaCardType.SUPER.equals(card.getType())) {
            card.setShowAnimation(gachaManager.isSuperCardUnlocked(serie));
            return new GachaAlbumListItem(context, card, cardListener);
        } else {
            return new GachaAlbumListItem(context, card, cardListener);
        }
    }

    /**
     * A section item needs no context or listener; it holds only the series.
     */
    public RecyclerViewItem createListSectionItem(GachaSerieDTO serie){
        return new GachaAlbumSectionItem(serie);
    }

}
