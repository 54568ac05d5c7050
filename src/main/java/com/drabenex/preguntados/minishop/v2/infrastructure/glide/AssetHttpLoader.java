/*
 * Glide model loader that downloads an AssetView over HTTP through an OkHttp client. The view's
 * path is wrapped in a GlideUrl, which serves as both the cache key and the address the OkHttp
 * stream fetcher requests.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.drabenex.preguntados.minishop.v2.presentation.model.AssetView;

import okhttp3.OkHttpClient;

import java.io.InputStream;

public final class AssetHttpLoader implements ModelLoader<AssetView, InputStream> {

   private final OkHttpClient client;

   public AssetHttpLoader(OkHttpClient client) {
      this.client = client;
   }

   @Override
   public ModelLoader.LoadData<InputStream> buildLoadData(AssetView model, int width, int height, Options options) {
      // Because the same GlideUrl is the LoadData key and the fetch target, Glide caches results
      // per path, and the requested width and height do not affect the key.
      GlideUrl fetcher = new GlideUrl(model.getPath());
      return new ModelLoader.LoadData<>(fetcher, new OkHttpStreamFetcher(this.client, fetcher));
   }

   /**
    * Accepts every AssetView, so Glide never skips this loader for any instance of that type.
    */
   @Override
   public boolean handles(AssetView model) {
      return true;
   }
}
