/*
 * Game settings: question time, ad interval and second-chance limits. Construction throws unless
 * the question time and the ad interval are both above zero.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game

import java.io.Serializable

data class Config(val questionTimeInSeconds: Int,
                  val adsInterval: Int,
                  val maxSecondChances: Int = 1,
                  val secondChancePrice: Long = 0) : Serializable {

    init {
        validateQuestionTimeAndAds()
    }

    private fun validateQuestionTimeAndAds() {
        if (questionTimeInSeconds <= 0) {
            throw IllegalArgumentException("invalid question time parameter")
        }

        if (adsInterval <= 0) {
            throw IllegalArgumentException("invalid interval for ads parameter")
        }
    }
}
