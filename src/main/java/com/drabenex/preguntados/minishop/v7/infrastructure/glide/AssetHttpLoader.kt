/*
 * Lets Glide load an AssetView as an InputStream by fetching its path over HTTP with the supplied
 * OkHttp client.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.glide

import com.drabenex.preguntados.minishop.v7.presentation.model.AssetView

import java.io.InputStream

import com.bumptech.glide.load.Options
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher

import okhttp3.OkHttpClient

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader

class AssetHttpLoader(private val client: OkHttpClient) : ModelLoader<AssetView, InputStream> {
    override fun handles(model: AssetView) = true

    override fun buildLoadData(model: AssetView, width: Int, height: Int, options: Options):
            ModelLoader.LoadData<InputStream> {
        // The same GlideUrl is both the cache key and the request, so two assets with equal paths
        // share one cached entry.
        val url = GlideUrl(model.path)
        return ModelLoader.LoadData(url, OkHttpStreamFetcher(client, url))
    }
}
