package com.drabenex.preguntados.minishop.v7.infrastructure.glide

import com.drabenex.preguntados.minishop.v7.presentation.model.AssetView

import java.io.InputStream

import okhttp3.OkHttpClient

import q2.o_2
import q2.p_2
import q2.s_2

class AssetModelLoaderFactory(private val client: OkHttpClient) :
    p_2<AssetView, InputStream> {
    /**
     * Each build returns a new loader, and all of them share the one client given here.
     */
    override fun build(multiFactory: s_2): o_2<AssetView, InputStream> =
            AssetHttpLoader(client)

    override fun teardown() {}
}
