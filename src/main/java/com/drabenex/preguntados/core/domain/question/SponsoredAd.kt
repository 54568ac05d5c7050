/*
 * Holds the optional interstitial and banner strings of a sponsored turn.
 */
package com.drabenex.preguntados.core.domain.question

class SponsoredAd(private val interstitial: String?, private val banner: String?) {

    fun banner(): String? = banner

    fun interstitial(): String? = interstitial
}
