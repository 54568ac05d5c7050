package com.drabenex.preguntados.singlemode.v2.core.domain

/**
 * The power-ups of single mode v2, written from its power-ups bar (the names of the later builds'
 * power-up types).
 */
enum class PowerUpName {
    BOMB, RIGHT_ANSWER
}
