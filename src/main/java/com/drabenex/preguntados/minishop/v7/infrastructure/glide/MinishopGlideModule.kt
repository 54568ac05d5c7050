/*
 * Registers the AssetView-to-InputStream loader with Glide when this library module is set up,
 * backed by one OkHttp client with three-second connect and read timeouts.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.glide

import com.bumptech.glide.module.LibraryGlideModule

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.drabenex.preguntados.minishop.v7.presentation.model.AssetView

import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class MinishopGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build()
        // append places this factory after any loaders already registered for AssetView, and every
        // loader it builds shares this client.
        registry.append(AssetView::class.java, InputStream::class.java, AssetModelLoaderFactory(client))
    }
}
