package com.drabenex.preguntados.trivialive.factory

/**
 * Trivia live v1's factory as its game screen's view model calls it: clear() drops what a game kept once the screen
 * is gone (a game keeps nothing in it in this build).
 */
object TriviaLiveFactory {
    fun clear() {
    }
}
