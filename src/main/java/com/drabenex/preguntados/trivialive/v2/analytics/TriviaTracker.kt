package com.drabenex.preguntados.trivialive.v2.analytics

/**
 * Trivia live v2's game tracker as its game screen's view model calls it: clear() drops what a game kept once the
 * screen is gone (a game keeps nothing in it in this build).
 */
object TriviaTracker {
    @JvmStatic
    fun clear() {
    }
}
