package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.sharing.GachaView;

/**
 * Factory to build views of Gacha Cards.
 * 
 */
public class GachaCardViewFactory {

    /**
     * Builds a new Gacha Card Description view.
     * 
     * @param context context to use.
     * @param card card to describe.
     * 
     * @return the view built with the given parameters
     */
    public GachaCardDescriptionView createDescriptionView(final Context context, final GachaCardDTO card) {
        return GachaCardDescriptionView.getInstance(context, card);
    }

    /**
     * Builds a new Gacha Card view with description and slots.
     * 
     * @param context context to use.
     * @param card card to describe.
     * @param callbacks handler to manage actions on the slots inside the view.
     * 
     * @return the view built with the given parameters
     */
    public GachaCardReplaceView createReplaceView(final Context context, final GachaCardDTO card, GachaCardReplaceView.Callbacks callbacks) {
        // The view is built, and its slots populated, before the callbacks are attached. Slot
        // clicks are ignored until setCallbacks runs.
        GachaCardReplaceView view = GachaCardReplaceView.getInstance(context, card);
        view.setCallbacks(callbacks);
        return view;
    }

    /**
     * Builds a new Gacha Card view to use for sharing.
     * 
     * @param context context to use.
     * @param card card to describe.
     * @param listener view listener. See {@link GachaView}.
     * 
     * @return the view built with the given parameters
     */
    public GachaView createShareView(final Context context, final GachaCardDTO card, final GachaView.Listener listener) {
        // Unlike the other two, this view is built directly with its listener.
        return new GachaView(context, card, listener);
    }

}
