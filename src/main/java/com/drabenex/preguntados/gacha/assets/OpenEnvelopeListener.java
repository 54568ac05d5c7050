/*
 * Keeps only the size of one open-envelope load so that retry can repeat it. The retry passes the
 * view no listener.
 */
package com.drabenex.preguntados.gacha.assets;

import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;

/**
 * Retries the open envelope load of the view that failed.
 */
class OpenEnvelopeListener extends GachaCardImageView.RetryListener {

    private final GachaCardImageView imageView;
    private final CardSize size;

    OpenEnvelopeListener(GachaCardImageView outer, GachaCardImageView imageView, ImageViewLoader.Listener listener, CardSize size) {
        // RetryListener is an inner class, so outer supplies the instance that encloses it.
        outer.super(imageView, listener);
        this.imageView = imageView;
        this.size = size;
    }

    @Override
    protected void retry() {
        imageView.loadOpenEnvelope(size);
    }
}
