/*
 * Glide model loader that turns an AssetView into an InputStream by downloading its path with the
 * OkHttp client it was built with. Glide asks handles whether this loader applies, then calls
 * buildLoadData. buildLoadData wraps the path in a GlideUrl that serves both as the cache key and
 * as the target that OkHttpStreamFetcher downloads.
 */
package com.drabenex.preguntados.minishop.infrastructure.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.drabenex.preguntados.minishop.presentation.model.AssetView;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class AssetHttpLoader implements ModelLoader<AssetView, InputStream> {

    private final OkHttpClient client;

    public AssetHttpLoader(OkHttpClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.client = client;
    }


    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(AssetView assetView, int width, int height, Options options) {
        Intrinsics.checkExpressionValueIsNotNull(assetView, "model");
        Intrinsics.checkParameterIsNotNull(options, "options");
        GlideUrl url = new GlideUrl(assetView.getPath());
        // The same GlideUrl object is the cache key and the fetch source, so two AssetViews with
        // equal paths share cached results.
        return new ModelLoader.LoadData<>(url, new OkHttpStreamFetcher(client, url));
    }

    @Override
    public boolean handles(AssetView assetView) {
        Intrinsics.checkExpressionValueIsNotNull(assetView, "model");
        // Every AssetView is accepted; no check on the path or its scheme happens here.
        return true;
    }


}
