package com.drabenex.preguntados.sharing;

import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;

/**
 * Tells the series card's callback that the card is ready to share once its image has loaded.
 */
final class SerieCardImageLoadedCallback implements ImageViewLoader.Listener {

    private final GachaSerieCardView cardView;

    SerieCardImageLoadedCallback(GachaSerieCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onLoadSuccessful() {
        cardView.callback.onViewReadyToShare(cardView);
    }

    @Override
    public void onError() {
    }
}
