package com.drabenex.preguntados.debug.gamemodes

/**
 * The server environments the debug configuration screen switches the game modes' URLs between.
 */
enum class Environment {
    DEV,
    TEST,
    PROD
}
