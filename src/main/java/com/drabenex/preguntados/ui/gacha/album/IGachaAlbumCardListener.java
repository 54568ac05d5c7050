/*
 * Album card taps: one for super cards not yet obtained, one for obtained cards, each passing the
 * row position.
 */
package com.drabenex.preguntados.ui.gacha.album;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public interface IGachaAlbumCardListener {
    void onGachaNotObtainedSuperCardClick(GachaCardDTO card, int position);

    void onGachaObtainedCardClick(GachaCardDTO card, int position);
}
