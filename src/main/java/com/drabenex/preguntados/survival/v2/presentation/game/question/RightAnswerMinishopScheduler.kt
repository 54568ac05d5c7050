/*
 * Holds one flag for the right-answer minishop: set by showMinishopNextTime, cleared by clean, and
 * read by shouldShowMinishop without clearing it.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question

class RightAnswerMinishopScheduler {

    private var shouldShowMinishop : Boolean = false

    fun clean() {
        shouldShowMinishop = false
    }

    fun shouldShowMinishop(): Boolean = shouldShowMinishop

    fun showMinishopNextTime() {
        shouldShowMinishop = true
    }
}
