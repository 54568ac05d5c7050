/*
 * Registers a loader factory with Glide so that a UiBanner can be given to load and turned into an
 * InputStream by BannerLoaderFactory's loaders.
 */
package com.drabenex.dashboard.presentation.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.LibraryGlideModule
import com.drabenex.dashboard.presentation.model.UiBanner
import java.io.InputStream

/**
 * Lets Glide load a UiBanner (BannerView's Glide.load(banner)) from its image URL.
 */
class DashboardGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append keeps any loaders already registered and tries this one after them.
        registry.append(UiBanner::class.java, InputStream::class.java, BannerLoaderFactory())
    }
}
