/*
 * Handles the server's answer result by storing the new elixir configuration and then announcing
 * exactly one event.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import com.drabenex.preguntados.survivalarena.core.domain.ElixirConfiguration
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.repository.ElixirConfigurationRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

class NewAnswerResult(
    private val gameChangeEvents: GameChangeEvents,
    private val elixirConfigurationRepository: ElixirConfigurationRepository
) {

    operator fun invoke(
        waitingOpponents: Boolean,
        elixirConfiguration: ElixirConfiguration
    ) {
        elixirConfigurationRepository.put(elixirConfiguration)

        // When opponents are still answering, WAITING_OPPONENTS is sent instead of ELIXIR. The
        // configuration is stored in both cases, before either notification.
        if (waitingOpponents)
            gameChangeEvents.notify(GameChangeEvent.WAITING_OPPONENTS)
        else
            gameChangeEvents.notify(GameChangeEvent.ELIXIR)
    }
}
