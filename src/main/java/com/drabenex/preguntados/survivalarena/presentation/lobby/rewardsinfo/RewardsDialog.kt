package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

/**
 * What the rewards content view closes when its presenter has nothing to show.
 */
interface RewardsDialog {
    fun close()
}
