/*
 * Answers whether a video was watched and records each video impression.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.service

interface VideoRegistry {

    fun hasWatchedVideo(): Boolean

    fun registerVideoImpression()

}
