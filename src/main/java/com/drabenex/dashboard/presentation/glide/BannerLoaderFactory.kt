/*
 * Builds a BannerLoader when Glide needs a loader for UiBanner, taking the GlideUrl-to-InputStream
 * loader from the MultiModelLoaderFactory so banner images go through Glide's existing URL
 * fetching path.
 */
package com.drabenex.dashboard.presentation.glide

import com.drabenex.dashboard.presentation.model.UiBanner

import java.io.InputStream

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class BannerLoaderFactory : ModelLoaderFactory<UiBanner, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<UiBanner, InputStream> {
        // The GlideUrl-to-InputStream loader from multiFactory becomes BannerLoader's urlLoader.
        val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return BannerLoader(urlLoader)
    }

    override fun teardown() {
    }
}
