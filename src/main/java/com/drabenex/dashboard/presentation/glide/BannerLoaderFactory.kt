package com.drabenex.dashboard.presentation.glide

import com.drabenex.dashboard.presentation.model.UiBanner

import java.io.InputStream

import q2.h
import q2.o_2
import q2.p_2
import q2.s_2

class BannerLoaderFactory : p_2<UiBanner, InputStream> {

    override fun build(multiFactory: s_2): o_2<UiBanner, InputStream> {
        // The h-to-InputStream loader from multiFactory becomes BannerLoader's urlLoader.
        val urlLoader = multiFactory.d(h::class.java, InputStream::class.java)
        return BannerLoader(urlLoader)
    }

    /**
     * Holds no state, so nothing to release.
     */
    override fun teardown() {
    }
}
