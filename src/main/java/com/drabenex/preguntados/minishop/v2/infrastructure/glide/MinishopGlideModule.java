/*
 * Library Glide module that teaches Glide to load AssetView models. It builds an OkHttp client
 * with short timeouts and appends a factory so that each AssetView resolves to an InputStream
 * fetched over HTTP.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.drabenex.preguntados.minishop.v2.presentation.model.AssetView;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class MinishopGlideModule extends LibraryGlideModule {

   @Override
   public void registerComponents(Context context, Glide glide, Registry registry) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // A fresh client is built on each registration, with 3 seconds for both timeouts.
      builder.connectTimeout(3, TimeUnit.SECONDS);
      builder.readTimeout(3, TimeUnit.SECONDS);
      OkHttpClient client = builder.build();
      // append adds this factory after any already registered for AssetView and InputStream, so an
      // earlier registration for the same pair is tried first.
      registry.append(AssetView.class, InputStream.class, new AssetModelLoaderFactory(client));
   }
}
