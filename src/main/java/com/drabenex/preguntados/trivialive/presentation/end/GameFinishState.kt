package com.drabenex.preguntados.trivialive.presentation.end

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser

/**
 * What trivia live v1's end screen shows: the player's position, the winners, how many won and the local player.
 */
data class GameFinishState(val position: Int, val winners: List<Winner>, val winnersCount: Int, val localUser: LocalUser)

data class Winner(val username: String, val facebookId: String?)
