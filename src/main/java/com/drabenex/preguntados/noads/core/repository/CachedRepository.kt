/*
 * Contract for a status cache: read a nullable NoAdsStatus, save one, or clear it.
 */
package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus

interface CachedRepository {

    fun getStatus(): NoAdsStatus?

    fun saveStatus(status: NoAdsStatus)

    fun clear()
}
