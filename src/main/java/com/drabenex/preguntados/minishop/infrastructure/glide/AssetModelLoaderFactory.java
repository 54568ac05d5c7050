/*
 * Glide factory that hands out AssetHttpLoader instances for AssetView models, each wrapping the
 * OkHttp client given at construction.
 */
package com.drabenex.preguntados.minishop.infrastructure.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.drabenex.preguntados.minishop.presentation.model.AssetView;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class AssetModelLoaderFactory implements ModelLoaderFactory<AssetView, InputStream> {

    private final OkHttpClient client;

    public AssetModelLoaderFactory(OkHttpClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.client = client;
    }

    @Override
    public ModelLoader<AssetView, InputStream> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkParameterIsNotNull(multiFactory, "multiFactory");
        // A new loader is built on each call; every loader uses this factory's single client
        // instance.
        return new AssetHttpLoader(client);
    }

    @Override
    public void teardown() {
    }
}
