/*
 * MVP contract for the category screen: the presenter receives lifecycle calls and counter clicks,
 * and drives the view's opponent-profile access, coin balance, right-answer counter and minishop.
 */
package com.drabenex.preguntados.ui.game.category.presentation

interface CategoryContract {

    interface View {

        fun enableOpponentProfileAccess()

        fun disableOpponentProfileAccess()

        fun showCoinBalance(balance: Long)

        fun showRightAnswerCounter(balance: Long)

        fun hideRightAnswerCounter()

        fun showRightAnswerMinishop()
    }

    interface Presenter {

        fun onRightAnswerCounterClicked()

        fun onViewCreated()

        fun onViewDestroyed()

        fun onViewStarted()

        fun onViewStopped()
    }
}
