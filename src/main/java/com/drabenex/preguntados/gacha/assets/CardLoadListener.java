/*
 * Stores the card, size and listener of one load so that retry can repeat that exact load. The
 * outer view instance is used only to build the inner RetryListener base.
 */
package com.drabenex.preguntados.gacha.assets;

import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

/**
 * Retries the card load of the view that failed, handing the retry the caller's listener again.
 */
class CardLoadListener extends GachaCardImageView.RetryListener {

    private final GachaCardImageView imageView;
    private final GachaCardDTO cardDTO;
    private final CardSize size;
    private final ImageViewLoader.Listener retryListener;

    CardLoadListener(GachaCardImageView outer, GachaCardImageView imageView, ImageViewLoader.Listener listener,
                     GachaCardDTO cardDTO, CardSize size, ImageViewLoader.Listener retryListener) {
        // RetryListener is an inner class of GachaCardImageView, so its constructor needs an
        // enclosing instance, supplied here as outer.
        outer.super(imageView, listener);
        this.imageView = imageView;
        this.cardDTO = cardDTO;
        this.size = size;
        this.retryListener = retryListener;
    }

    @Override
    protected void retry() {
        imageView.load(cardDTO, size, retryListener);
    }
}
