/*
 * Builds the description, replace and share views for a given card. The replace view gets its
 * callbacks attached right after it is built, so its slot taps reach the caller; the other two are
 * returned as built, with the share view receiving its listener through its constructor.
 */
package com.drabenex.preguntados.gacha.card;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.sharing.GachaView;

public class GachaCardViewFactory {

    public GachaCardDescriptionView createDescriptionView(final Context context, final GachaCardDTO gachaCardDTO) {
        return GachaCardDescriptionView.getInstance(context, gachaCardDTO);
    }

    public GachaCardReplaceView createReplaceView(final Context context, final GachaCardDTO gachaCardDTO, final GachaCardReplaceView.Callbacks callbacks) {
        final GachaCardReplaceView cardReplaceView =  GachaCardReplaceView.getInstance(context, gachaCardDTO);
        cardReplaceView.setCallbacks(callbacks);
        return cardReplaceView;
    }

    public GachaView createShareView(final Context context, final GachaCardDTO gachaCardDTO, final GachaView.Listener listener) {
        return new GachaView(context, gachaCardDTO, listener);
    }
}
