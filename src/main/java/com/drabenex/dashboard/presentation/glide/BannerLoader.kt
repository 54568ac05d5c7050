/*
 * Lets Glide load a UiBanner by turning it into its image URL, which BaseGlideUrlLoader wraps as a
 * GlideUrl and fetches through the supplied urlLoader.
 */
package com.drabenex.dashboard.presentation.glide

import com.drabenex.dashboard.presentation.model.UiBanner

import java.io.InputStream

import com.bumptech.glide.load.Options

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

class BannerLoader(private val urlLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<UiBanner>(urlLoader) {

    override fun handles(model: UiBanner): Boolean {
        return true
    }

    /**
     * Width, height and options are ignored, so every requested size loads the same URL.
     */
    override fun getUrl(model: UiBanner, width: Int, height: Int, options: Options): String {
        return model.imageUrl
    }
}
