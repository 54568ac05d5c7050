/*
 * Contract to request a free no-ads grant from FreeNoAdsProperties; the returned Completable
 * reports only completion or error.
 */
package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.request.FreeNoAdsProperties
import io.reactivex.rxjava3.core.Completable

interface FreeNoAdsRepository {

    fun giveFreeNoAds(properties: FreeNoAdsProperties): Completable
}
