/*
 * Models an opponent entry for a new game: createRandom builds the entry with user id 0, which
 * isRandom treats as random, and name prefers a visible Facebook name over the username.
 */
package com.drabenex.preguntados.classic.newgame.presentation

data class NewGameOpponent(val userId: Long,
                           val username: String,
                           val facebookId: String?,
                           val facebookName: String?,
                           val facebookShowName: Boolean,
                           val facebookShowPicture: Boolean,
                           var isSelected: Boolean) {

    companion object {
        fun createRandom(selected: Boolean): NewGameOpponent {
            // With both show flags false, name for this entry returns the empty username.
            return NewGameOpponent(0, "", null, null, false, false, selected)
        }
    }

    // A random opponent has no user id
    val isRandom: Boolean
        get() = userId == 0L

    val name: String
        get() {
            // A null facebookName falls back to username even when facebookShowName is true.
            return if (facebookShowName && facebookName != null) {
                facebookName
            } else username
        }
}
