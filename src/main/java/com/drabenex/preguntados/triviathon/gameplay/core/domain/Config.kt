/*
 * Serializable game settings for question time, ad spacing, and the second-chance limit and price.
 * Construction fails unless the question time and ad interval are positive.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Config(val questionTimeInSeconds: Int,
                  val intervalForAds: Int,
                  val maxSecondChances: Int = 1,
                  val secondChancePrice: Long = 0) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        require(questionTimeInSeconds > 0) { "invalid question time parameter" }
        require(intervalForAds > 0) { "invalid interval for ads parameter" }
    }

}
