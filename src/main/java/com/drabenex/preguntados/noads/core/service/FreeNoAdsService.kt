package com.drabenex.preguntados.noads.core.service

import ht.b_2

interface FreeNoAdsService {

    /**
     * Callers pass only the tag; the implementation works out the user type.
     */
    fun giveFreeNoAds(tag: String): b_2
}
