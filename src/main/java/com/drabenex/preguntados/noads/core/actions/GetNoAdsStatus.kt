/*
 * Suspending action returning the no-ads status, or null if none.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus

interface GetNoAdsStatus {
    suspend operator fun invoke(): NoAdsStatus?
}
