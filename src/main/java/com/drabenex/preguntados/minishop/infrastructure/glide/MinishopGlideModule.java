/*
 * Glide library module that registers how AssetView models are loaded. On registration it builds a
 * dedicated OkHttp client with 3-second connect and read timeouts. It then appends a factory so
 * AssetView models load as InputStreams through that client.
 */
package com.drabenex.preguntados.minishop.infrastructure.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.drabenex.preguntados.minishop.presentation.model.AssetView;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class MinishopGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(glide, "glide");
        Intrinsics.checkParameterIsNotNull(registry, "registry");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // With these short limits, an unreachable or slow asset host makes the image load fail
        // after about three seconds rather than waiting on default timeouts.
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(3L, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        Intrinsics.checkParameterIsNotNull(client, "client");

        // append places this factory after any loaders already registered for the same model and
        // data types, so those are tried first.
        registry.append(AssetView.class, InputStream.class, new AssetModelLoaderFactory(client));
    }
}
