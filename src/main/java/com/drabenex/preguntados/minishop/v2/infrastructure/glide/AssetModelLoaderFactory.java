/*
 * Factory that Glide calls to create AssetHttpLoader instances; every loader it builds shares the
 * one OkHttpClient given at construction.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.drabenex.preguntados.minishop.v2.presentation.model.AssetView;

import okhttp3.OkHttpClient;

import java.io.InputStream;

public final class AssetModelLoaderFactory implements ModelLoaderFactory<AssetView, InputStream> {

   private final OkHttpClient client;

   public AssetModelLoaderFactory(OkHttpClient client) {
      this.client = client;
   }

   @Override
   public ModelLoader<AssetView, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new AssetHttpLoader(this.client);
   }

   /**
    * Nothing is released here, so the client stays open after teardown.
    */
   @Override
   public void teardown() {
   }
}
