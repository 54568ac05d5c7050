package com.drabenex.preguntados.minishop.v7.infrastructure.glide

import com.drabenex.preguntados.minishop.v7.presentation.model.AssetView

import java.io.InputStream

import k2.i_2

import okhttp3.OkHttpClient

import q2.h
import q2.o_2

class AssetHttpLoader(private val client: OkHttpClient) : o_2<AssetView, InputStream> {
    /**
     * Accepts every AssetView, including one whose path is empty.
     */
    override fun handles(model: AssetView) = true

    /**
     * Width, height and options are ignored, so every requested size loads the same path.
     */
    override fun buildLoadData(model: AssetView, width: Int, height: Int, options: i_2):
            o_2.a_2<InputStream> {
        val url = h(model.path)
        return o_2.a_2(url, j2.a_2(client, url))
    }
}
