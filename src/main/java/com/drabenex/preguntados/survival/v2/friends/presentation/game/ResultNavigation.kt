package com.drabenex.preguntados.survival.v2.friends.presentation.game

import com.drabenex.preguntados.survival.v2.presentation.game.result.ResultFragment

/**
 * Runs after the delay, showing the result screen unless state is already saved.
 */
internal class ResultNavigation(private val activity: PrivateGameActivity) : Runnable {
    override fun run() {
        activity.navigateTo(ResultFragment())
    }
}
