package com.drabenex.preguntados.debug

/**
 * Implementations choose url according to the given environment.
 */
interface GameModeUrl {
    val url: String

    fun setUrlForEnvironment(environment: Environment)
}
