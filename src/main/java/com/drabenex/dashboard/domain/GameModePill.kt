/*
 * A named pill wrapping a GameModeInfo, with its deep link and game mode read from it.
 */
package com.drabenex.dashboard.domain

data class GameModePill(
    override val name: String,
    val gameModeInfo: GameModeInfo
) : Pill(name) {

    val deepLink: String
        get() = gameModeInfo.deepLink

    val gameMode: GameMode
        get() = gameModeInfo.gameMode
}
