package com.drabenex.preguntados.survivalarena.core.domain

/**
 * Holds only the clock used for server time.
 */
class GameConfig(val serverClock: Clock)
