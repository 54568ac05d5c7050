/*
 * Pairs a display name and icon value with the GameModeUrl that applies its proxy.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

data class GameMode(
    val name: String,
    val icon: Int,
    val url: GameModeUrl,
) {
    /**
     * Skips saveProxy when no proxy is set.
     */
    fun updateProxy() {
        if (url.hasProxy()) {
            url.saveProxy()
        }
    }
}
