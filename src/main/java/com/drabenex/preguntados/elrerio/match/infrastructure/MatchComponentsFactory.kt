/*
 * Builds the match feature's objects by hand and wires them together. Each function calls a
 * constructor and returns a new instance, and nothing is cached, so an instance is shared only
 * when callers pass the same one in. The finish and match builders combine three parts into a
 * ParsedSocketEventsDispatcher, which is returned only as SocketEventsDispatcher: a parser backed
 * by Gson, a handler given a MatchEventBus and a player-id function, and a predicate of the form
 * (event) -> Boolean. The match-event chain is nested deepest: the dispatcher holds a handler,
 * which holds UpdateMatch and RoundParser, and one player-id function is reused at each of these
 * levels.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure

import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.ParsedSocketEventsDispatcher
import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventHandler
import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventParser
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.elrerio.imageselection.core.domain.PlayersRepository
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.repository.InMemoryPlayersRepository
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.action.UpdateMatch
import com.drabenex.preguntados.elrerio.match.core.domain.MatchUserEventsDispatcher
import com.drabenex.preguntados.elrerio.match.core.domain.repository.LastRoundRepository
import com.drabenex.preguntados.elrerio.match.core.domain.service.FindMeService
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventHandler
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventParser
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchFinishSocketEvent
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchFinishSocketEventHandler
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchFinishSocketEventParser
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchSocketEvent
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchSocketEventHandler
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchSocketEventParser
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.RoundParser
import com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher.AcceptMatchEventType
import com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher.AcceptMatchFinishEventType
import com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher.MatchCountdownSocketEventsDispatcher
import com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel.MatchRewardMapper
import com.google.gson.Gson

object MatchComponentsFactory {

    fun createAnswerQuestion(matchUserEventsDispatcher: MatchUserEventsDispatcher): AnswerQuestion {
        return AnswerQuestion(matchUserEventsDispatcher)
    }

    /**
     * Unlike the finish and match builders, this returns the concrete countdown dispatcher type
     * and passes it only a parser and a handler, with no accept predicate.
     */
    fun createMatchCountdownEventsDispatcher(
        matchEventBus: MatchEventBus,
        gson: Gson
    ): MatchCountdownSocketEventsDispatcher {
        return MatchCountdownSocketEventsDispatcher(
            createMatchCountdownSocketEventParser(gson),
            createMatchCountdownSocketEventHandler(matchEventBus)
        )
    }

    fun createMatchCountdownSocketEventParser(gson: Gson) = MatchCountdownSocketEventParser(gson)

    fun createMatchCountdownSocketEventHandler(
        matchEventBus: MatchEventBus
    ) = MatchCountdownSocketEventHandler(
        matchEventBus
    )

    /**
     * The user id comes in as a function, so the handler can read it when it runs instead of
     * holding one string fixed here. The third argument is the predicate on parsed finish events
     * given to the dispatcher.
     */
    fun createMatchFinishSocketEventDispatcher(
        matchEventBus: MatchEventBus,
        gson: Gson,
        userIdProvider: () -> String
    ): SocketEventsDispatcher =
        ParsedSocketEventsDispatcher(
            createMatchFinishSocketEventParser(gson),
            createMatchFinishSocketEventHandler(matchEventBus, userIdProvider),
            createAcceptMatchFinishEventType()
        )

    /**
     * Parser, handler and predicate are all typed on MatchFinishSocketEvent, so the three parts
     * handed to ParsedSocketEventsDispatcher agree on one event type.
     */
    fun createMatchFinishSocketEventParser(gson: Gson): SocketEventParser<MatchFinishSocketEvent> =
        MatchFinishSocketEventParser(gson)

    fun createMatchFinishSocketEventHandler(
        matchEventBus: MatchEventBus,
        userIdProvider: () -> String
    ): SocketEventHandler<MatchFinishSocketEvent> =
        MatchFinishSocketEventHandler(
            matchEventBus,
            userIdProvider
        )

    fun createAcceptMatchFinishEventType(): (MatchFinishSocketEvent) -> Boolean =
        AcceptMatchFinishEventType()

    /**
     * Each call returns a fresh bus. The countdown, finish and match dispatchers reach the same
     * bus only if callers pass them one instance.
     */
    fun createMatchEventBus() = MatchEventBus()

    fun createGetPlayers(
        playersRepository: PlayersRepository,
        findMeService: FindMeService
    ): GetPlayers {
        return GetPlayers(
            playersRepository,
            findMeService
        )
    }

    fun createPlayersRepository(): PlayersRepository = InMemoryPlayersRepository()

    fun createMatchSocketEventsDispatcher(
        gson: Gson,
        matchEventBus: MatchEventBus,
        playerIdProvider: () -> String,
        lastRoundRepository: LastRoundRepository
    ): SocketEventsDispatcher =
        ParsedSocketEventsDispatcher(
            createMatchSocketEventParser(gson),
            createMatchSocketEventHandler(matchEventBus, playerIdProvider, lastRoundRepository),
            createAcceptMatchEventType()
        )

    fun createMatchSocketEventParser(gson: Gson) =
        MatchSocketEventParser(gson)

    /**
     * The same playerIdProvider goes to both UpdateMatch and RoundParser, so both read the id from
     * one source. Only UpdateMatch receives lastRoundRepository.
     */
    fun createMatchSocketEventHandler(
        matchEventBus: MatchEventBus,
        playerIdProvider: () -> String,
        lastRoundRepository: LastRoundRepository
    ): MatchSocketEventHandler =
        MatchSocketEventHandler(
            createUpdateMatch(matchEventBus, playerIdProvider, lastRoundRepository),
            createRoundParser(playerIdProvider)
        )

    fun createUpdateMatch(
        matchEventBus: MatchEventBus,
        playerIdProvider: () -> String,
        lastRoundRepository: LastRoundRepository
    ): UpdateMatch =
        UpdateMatch(
            matchEventBus,
            playerIdProvider,
            lastRoundRepository
        )

    fun createRoundParser(playerIdProvider: () -> String) =
        RoundParser(playerIdProvider)

    fun createAcceptMatchEventType(): (MatchSocketEvent) -> Boolean = AcceptMatchEventType()

    fun createMatchRewardMapper() = MatchRewardMapper()
}
