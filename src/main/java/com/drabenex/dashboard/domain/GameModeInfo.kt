/*
 * Pairs a game mode with its notification count and feature name, passing through the mode's deep
 * link and offering per-mode checks.
 */
package com.drabenex.dashboard.domain

data class GameModeInfo(
    val gameMode: GameMode,
    val notificationCount: Int,
    val featureName: String,
) {
    val deepLink: String
        get() = gameMode.deepLink

    fun isTriviathon() = gameMode == GameMode.Triviathon
    fun isClassicMode() = gameMode == GameMode.Classic
    fun isTriviatopics() = gameMode == GameMode.Triviatopics
    fun isSurvival() = gameMode == GameMode.Survival
    /**
     * A count of zero or less means no notifications.
     */
    fun hasNotifications() = notificationCount > 0

    companion object {
        /**
         * Default classic-mode entry with no notifications.
         */
        val classic: GameModeInfo = GameModeInfo(gameMode = GameMode.Classic, notificationCount = 0, "classic_game")
    }
}
