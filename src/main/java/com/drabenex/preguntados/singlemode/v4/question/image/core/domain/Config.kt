/*
 * Question settings: answer time, ad interval and second-chance limits. Construction throws
 * IllegalArgumentException unless time and ad interval are positive; second-chance fields default
 * to 1 and 0L and are not checked.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class Config(val questionTimeInSeconds: Int,
                  val intervalForAds: Int,
                  val maxSecondChances: Int = 1,
                  val secondChancePrice: Long = 0L) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (questionTimeInSeconds <= 0)
            throw IllegalArgumentException("invalid question time parameter")
        if (intervalForAds <= 0)
            throw IllegalArgumentException("invalid interval for ads parameter")
    }
}
