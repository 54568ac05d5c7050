/*
 * Exposes ad start-up as a callable action that forwards to the ads service.
 */
package com.drabenex.preguntados.ads.domain.action

import com.drabenex.preguntados.ads.domain.service.AdsService

class InitializeAds(private val adsService: AdsService) {
    operator fun invoke() = adsService.initializeAds()
}
