package com.drabenex.preguntados.survivalarena.presentation.game.question

/**
 * Remembers that the player ran out of right answers, so the mini shop is offered next time.
 */
class RightAnswerMinishopScheduler {

    private var shouldShowMinishop: Boolean = false

    fun showMinishopNextTime() {
        shouldShowMinishop = true
    }
}
