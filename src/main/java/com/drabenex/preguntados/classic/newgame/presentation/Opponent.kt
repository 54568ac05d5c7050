/*
 * Holds one opponent choice for a new classic game; a userId of 0 marks the random opponent that
 * createRandom builds with empty names and no Facebook data.
 */
package com.drabenex.preguntados.classic.newgame.presentation

data class Opponent(
        val userId: Long, val username: String,
        val facebookId: String?, val facebookName: String?,
        val facebookShowName: Boolean, val facebookShowPicture: Boolean,
        var isSelected: Boolean, val isOnline: Boolean) {

    fun getName(): String {
        // The Facebook name is used only when facebookShowName is true and facebookName is
        // non-null, so a random opponent returns an empty string.
        return if (facebookShowName) facebookName ?: username else username
    }

    fun isRandom(): Boolean {
        return userId == 0L
    }

    companion object {
        fun createRandom(selected: Boolean): Opponent {
            return Opponent(0, "", null, null, false, false, selected, false)
        }
    }
}
