/*
 * Library Glide module that registers the asset loader, so Glide can load AssetView models as
 * input streams over OkHttp.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class MinishopGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(final Context context, final Glide glide, final Registry registry) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The connect and read timeouts are 3 seconds each, so a slow asset server makes the load
        // fail instead of waiting on OkHttp's defaults.
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(3L, TimeUnit.SECONDS);
        final OkHttpClient client = builder.build();
        // append adds the factory after any loaders already registered for this model and data
        // pair instead of replacing them.
        registry.append(AssetView.class, InputStream.class, new AssetModelLoaderFactory(client));
    }
}
