package com.drabenex.preguntados.trivialive.v2.core.domain

import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrors

/**
 * The error codes with which a game goes on (trivia live v2's game screen toasts them, where any other code ends the
 * game): the app's non-fatal errors (v3's).
 */
object ActiveGames {
    @JvmStatic
    fun getAll(): List<Long> = NonFatalErrors.values().flatMap { it.codes }
}
