package com.drabenex.preguntados.trivialive.v2.core.action

import com.drabenex.preguntados.trivialive.v2.core.domain.result.GameFinishResult
import com.drabenex.preguntados.trivialive.v3.core.repository.LocalUserRepository
import io.reactivex.Single

/**
 * The local player, as trivia live v2's end screen shows it at the game's end (the player that v3's local user
 * repository keeps).
 */
class FindLocalUser(private val localUserRepository: LocalUserRepository) {
    operator fun invoke(): Single<GameFinishResult> = localUserRepository.find().map { GameFinishResult(it) }
}
