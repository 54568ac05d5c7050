/*
 * Describes a question turn: whether a second chance is allowed, plus an optional sponsored ad
 * whose banner and interstitial it exposes.
 */
package com.drabenex.preguntados.core.domain.question

open class GameTurn(
    private val hasSecondChance: Boolean,
    private val sponsoredAd: SponsoredAd?
) {
    open fun hasSecondChance(): Boolean {
        return hasSecondChance
    }

    open fun banner(): String? = sponsoredAd?.banner()

    open fun interstitial(): String? = sponsoredAd?.interstitial()

    /**
     * True whenever an ad object exists, even if both of its strings are null.
     */
    open val isSponsored: Boolean get() = sponsoredAd != null

    /**
     * If sponsorship is never called, build yields an unsponsored turn; repeated calls keep only
     * the last values.
     */
    class Builder(private val hasSecondChance: Boolean){
        private var gameSponsorShip: SponsoredAd? = null

        fun sponsorship(interstitial: String?, banner: String?): Builder {
            gameSponsorShip = SponsoredAd(interstitial, banner)
            return this
        }

        fun build(): GameTurn {
            return GameTurn(hasSecondChance, gameSponsorShip)
        }
    }
}
