/*
 * Serializable game settings whose constructor throws IllegalArgumentException unless both
 * question time and ad interval are positive, while second chances default to one at no price.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

data class Config(val questionTimeInSeconds: Int,
                  val intervalForAds: Int,
                  val maxSecondChances: Int = 1,
                  val secondChancePrice: Long = 0) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (questionTimeInSeconds <= 0) {
            throw IllegalArgumentException("invalid question time parameter")
        }
        if (intervalForAds <= 0) {
            throw IllegalArgumentException("invalid interval for ads parameter")
        }
    }

}
