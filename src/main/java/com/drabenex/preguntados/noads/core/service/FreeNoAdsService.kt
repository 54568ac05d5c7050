/*
 * Contract to grant free no-ads for a tag, returning a Completable.
 */
package com.drabenex.preguntados.noads.core.service

import io.reactivex.rxjava3.core.Completable

interface FreeNoAdsService {

    fun giveFreeNoAds(tag: String): Completable
}
