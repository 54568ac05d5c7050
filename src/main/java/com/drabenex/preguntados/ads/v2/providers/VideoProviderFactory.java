/*
 * Returns a new VideoProviderPro on every create call; that provider reports each shown video as
 * completed at once and is never loaded.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.preguntados.ads.providers.VideoProvider;

import org.jetbrains.annotations.NotNull;

public final class VideoProviderFactory {

    private VideoProviderFactory() { /*objeto singleton*/ }

    public static final VideoProviderFactory INSTANCE = new VideoProviderFactory();

    @NotNull
    public static final VideoProvider create() {
        return new VideoProviderPro();
    }

}
