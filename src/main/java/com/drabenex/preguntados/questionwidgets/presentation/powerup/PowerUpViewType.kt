package com.drabenex.preguntados.questionwidgets.presentation.powerup

/**
 * The power-up a button of the power-ups bar stands for.
 */
enum class PowerUpViewType {
    RIGHT_ANSWER,
    BOMB
}
