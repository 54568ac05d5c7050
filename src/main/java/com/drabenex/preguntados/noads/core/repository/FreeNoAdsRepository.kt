package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.request.FreeNoAdsProperties
import ht.b_2

interface FreeNoAdsRepository {

    /**
     * The tag and user type travel together as one FreeNoAdsProperties value.
     */
    fun giveFreeNoAds(properties: FreeNoAdsProperties): b_2
}
