/*
 * Factory that Glide calls to build asset loaders; each build hands the same OkHttp client to a
 * new loader and ignores the multi-model factory.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class AssetModelLoaderFactory implements ModelLoaderFactory<AssetView, InputStream> {

    private final OkHttpClient client;

    public AssetModelLoaderFactory(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ModelLoader<AssetView, InputStream> build(final MultiModelLoaderFactory multiFactory) {
        return new AssetHttpLoader(client);
    }

    /**
     * Nothing is released here, and the client is not closed.
     */
    @Override
    public void teardown() {
    }
}
