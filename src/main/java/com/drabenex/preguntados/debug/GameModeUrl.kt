/*
 * Contract for a game mode's URL that switches with the environment.
 */
package com.drabenex.preguntados.debug

import com.drabenex.preguntados.debug.gamemodes.Environment

interface GameModeUrl {
    val url: String

    fun setUrlForEnvironment(environment: Environment)
}
