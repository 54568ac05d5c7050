package com.drabenex.preguntados.sharing;

import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;

/**
 * Tells the card share view's listener that the view is ready to share once the card image has
 * loaded.
 */
final class CardImageLoadedCallback implements ImageViewLoader.Listener {

    private final GachaView gachaView;

    CardImageLoadedCallback(GachaView gachaView) {
        this.gachaView = gachaView;
    }

    @Override
    public void onLoadSuccessful() {
        gachaView.listener.onViewReadyToShare(gachaView);
    }

    @Override
    public void onError() {
    }
}
