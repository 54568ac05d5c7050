package com.drabenex.dashboard.presentation.glide

import com.drabenex.dashboard.presentation.model.UiBanner

import java.io.InputStream

import k2.i_2

import q2.h
import q2.o_2

import r2.a_2

class BannerLoader(private val urlLoader: o_2<h, InputStream>) :
    a_2<UiBanner>(urlLoader) {

    /**
     * Every UiBanner is accepted.
     */
    override fun handles(model: UiBanner): Boolean {
        return true
    }

    /**
     * Width, height and options are ignored, so every size requests the same imageUrl.
     */
    override fun getUrl(model: UiBanner, width: Int, height: Int, options: i_2): String {
        return model.imageUrl
    }
}
