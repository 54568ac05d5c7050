/*
 * Contract for no-ads analytics: assignments, status reads, ad-show decisions, and errors with
 * codes.
 */
package com.drabenex.preguntados.noads.core.service

interface Tracker {

    fun trackNoAdsAssign(tag: String)

    fun trackGetStatus(isEnabled: Boolean)

    fun trackShowAd(adSpace: String, doShow: Boolean, adSource: String)

    fun trackError(errorCode: Int, error: Throwable)
}
