/*
 * Fetches the available configuration from the arena service and replaces any failure with
 * ArenaNotAvailableException. It then stores the arena and its attempts in their repositories as a
 * side effect and emits only the arena.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.Arena
import com.drabenex.preguntados.survivalarena.core.domain.ArenaService
import com.drabenex.preguntados.survivalarena.core.error.ArenaNotAvailableException
import com.drabenex.preguntados.survivalarena.core.repository.ArenaRepository
import com.drabenex.preguntados.survivalarena.core.repository.AttemptsRepository
import io.reactivex.rxjava3.core.Single

/**
 * Finds the available arena and saves it together with its attempts.
 * If there is no arena available it emits an [ArenaNotAvailableException].
 */
class FindAvailableArena(
        private val arenaService: ArenaService,
        private val arenaRepository: ArenaRepository,
        private val attemptsRepository: AttemptsRepository
) {

    operator fun invoke(): Single<Arena> =
            arenaService.getAvailableConfiguration()
                    .onErrorResumeNext { Single.error<ArenaService.Configuration>(ArenaNotAvailableException()) }
                    .doOnSuccess { configuration ->
                        arenaRepository.save(configuration.arena)
                        // Both saves run in doOnSuccess before the map, so the repositories
                        // already hold the new arena and attempts when the Single emits.
                        attemptsRepository.save(configuration.attempts)
                    }
                    .map { it.arena }

}
