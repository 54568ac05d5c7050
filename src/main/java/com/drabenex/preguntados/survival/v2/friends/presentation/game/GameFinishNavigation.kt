/*
 * Delayed task that sends the activity to the finish screen and closes it.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game

internal class GameFinishNavigation(private val activity: PrivateGameActivity) : Runnable {
    override fun run() {
        activity.navigateToFinishAndClose()
    }
}
