/*
 * Glide model loader that turns an asset view into an HTTP byte stream. The asset's path becomes a
 * Glide URL, which serves both as the cache key and as the address fetched through the OkHttp
 * client given at construction.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class AssetHttpLoader implements ModelLoader<AssetView, InputStream> {

    private final OkHttpClient client;

    public AssetHttpLoader(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(final AssetView model,
                                               final int width,
                                               final int height,
                                               final Options options) {
        // The path is used unchanged as the URL, so assets with equal paths share Glide cache
        // entries; width, height and options play no part in the load.
        final GlideUrl glideUrl = new GlideUrl(model.getPath());
        return new LoadData<>(glideUrl, new OkHttpStreamFetcher(client, glideUrl));
    }

    @Override
    public boolean handles(final AssetView model) {
        // Accepts every asset view, whatever its path.
        return true;
    }

}
