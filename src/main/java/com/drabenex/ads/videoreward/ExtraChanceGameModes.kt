/*
 * Holds the string identifiers of three game modes as compile-time constants.
 */
package com.drabenex.ads.videoreward

object ExtraChanceGameModes {
    const val CLASSIC = "classic"
    const val TRIVIATHON = "triviathon"
    const val TRIVIATOPICS = "triviatopics"
}
