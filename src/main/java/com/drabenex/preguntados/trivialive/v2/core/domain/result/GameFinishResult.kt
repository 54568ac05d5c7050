package com.drabenex.preguntados.trivialive.v2.core.domain.result

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser

/**
 * What trivia live v2's end screen shows at the game's end: the local player.
 */
data class GameFinishResult(val localUser: LocalUser)
