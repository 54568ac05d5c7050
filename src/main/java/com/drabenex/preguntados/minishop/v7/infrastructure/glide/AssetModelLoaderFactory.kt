/*
 * Builds AssetHttpLoader instances for Glide, and each built loader reuses the one OkHttp client
 * given here; multiFactory goes unused because the loader delegates to no other loader.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.glide

import com.drabenex.preguntados.minishop.v7.presentation.model.AssetView

import java.io.InputStream

import okhttp3.OkHttpClient

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class AssetModelLoaderFactory(private val client: OkHttpClient) :
    ModelLoaderFactory<AssetView, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AssetView, InputStream> =
            AssetHttpLoader(client)

    override fun teardown() {}
}
