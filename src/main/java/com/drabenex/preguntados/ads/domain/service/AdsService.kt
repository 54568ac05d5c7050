package com.drabenex.preguntados.ads.domain.service

/**
 * Sets up the ads module for the running app.
 */
interface AdsService {
    fun initializeAds()
}
