/*
 * Builds the game's use-case actions by hand, wiring each to repositories from RepositoryFactory,
 * services from ServiceFactory and SocketServiceFactory, and the session from TugOfWarModule.
 * Every call returns a new action object, but the repositories behind them are lazy singletons, so
 * actions built at different times hold the same in-memory stores; for example, NewQuestionResult
 * and ObservePointsEvents get the very same pointsEventRepository. Callers supply only what varies
 * per screen: Analytics, a Context for the socket and game services, and the answer and economy
 * services.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import android.content.Context
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.core.action.player.AnswerQuestion
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetCurrentQuestion
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetFinishResult
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetGameFinishTime
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetOpponentTeam
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetPlayerTeam
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetPointsConfiguration
import com.drabenex.preguntados.tugofwar.v1.core.action.player.JoinGame
import com.drabenex.preguntados.tugofwar.v1.core.action.player.LeaveGame
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObservePointsEvents
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveServerEvents
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveTeamPoints
import com.drabenex.preguntados.tugofwar.v1.core.action.player.UseRightAnswer
import com.drabenex.preguntados.tugofwar.v1.core.action.server.FinishGame
import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewQuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewRoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.action.server.StartGame
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService
import com.drabenex.preguntados.tugofwar.v1.core.service.SendAnswerService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.ObserveNavigationEvents

object ActionFactory {

    /**
     * Shares gameRepository with GetCurrentQuestion and UseRightAnswer; the send service comes
     * from the caller rather than from a factory.
     */
    fun answerQuestion(sendAnswerService: SendAnswerService, analytics: Analytics): AnswerQuestion =
        AnswerQuestion(RepositoryFactory.gameRepository, sendAnswerService, analytics)

    /**
     * Shares finishResultRepository with GetFinishResult and playerAnsweredQuestionsRepository
     * with NewQuestionResult; the Context is used only to build the game service.
     */
    fun finishGame(analytics: Analytics, context: Context): FinishGame =
        FinishGame(
            RepositoryFactory.finishResultRepository,
            ServiceFactory.gameChangeEvents,
            analytics,
            TugOfWarModule.sessionConfiguration,
            ServiceFactory.createGameService(context),
            RepositoryFactory.playerAnsweredQuestionsRepository
        )

    fun getCurrentQuestion() = GetCurrentQuestion(RepositoryFactory.gameRepository)

    fun getFinishResult() = GetFinishResult(RepositoryFactory.finishResultRepository)

    fun getGameFinishTime(): GetGameFinishTime =
        GetGameFinishTime(RepositoryFactory.gameRepository)

    fun getOpponentTeam(): GetOpponentTeam =
        GetOpponentTeam(ServiceFactory.gameTeamsService())

    fun getPlayerTeam(): GetPlayerTeam =
        GetPlayerTeam(ServiceFactory.gameTeamsService())

    fun getPointsConfiguration(): GetPointsConfiguration =
        GetPointsConfiguration(RepositoryFactory.gameRepository)

    /**
     * Builds its own socket connection service from the session and analytics; joining also needs
     * connectionIdRepository, which no other builder here passes.
     */
    fun joinGame(context: Context, analytics: Analytics): JoinGame =
        JoinGame(
            SocketServiceFactory.socketConnectionService(context, TugOfWarModule.sessionConfiguration, analytics),
            RepositoryFactory.connectionIdRepository
        )

    /**
     * Requests a connection service with the same arguments as joinGame; LeaveGame acts on
     * whatever instance SocketServiceFactory returns for that call.
     */
    fun leaveGame(context: Context, analytics: Analytics): LeaveGame =
        LeaveGame(SocketServiceFactory.socketConnectionService(context, TugOfWarModule.sessionConfiguration, analytics))

    /**
     * Receives the same gameRepository, pointsEventRepository and
     * playerAnsweredQuestionsRepository instances that the observe and finish builders here
     * receive, plus the session and gameChangeEvents.
     */
    fun newQuestionResult(analytics: Analytics): NewQuestionResult =
        NewQuestionResult(
            ServiceFactory.gameChangeEvents,
            RepositoryFactory.gameRepository,
            RepositoryFactory.pointsEventRepository,
            TugOfWarModule.sessionConfiguration,
            analytics,
            RepositoryFactory.playerAnsweredQuestionsRepository
        )

    /**
     * Tied to observeRoomStatusChange and startGame through the one roomStatusRepository instance.
     */
    fun newRoomStatus(): NewRoomStatus =
        NewRoomStatus(
            RepositoryFactory.roomStatusRepository,
            ServiceFactory.gameChangeEvents,
            TugOfWarModule.sessionConfiguration
        )

    fun observeNavigationEvents(): ObserveNavigationEvents =
        ObserveNavigationEvents(ServiceFactory.navigationEvents)

    fun observePointsEvents(): ObservePointsEvents =
        ObservePointsEvents(ServiceFactory.gameChangeEvents, RepositoryFactory.pointsEventRepository)

    fun observeQuestionResult(): ObserveQuestionResult =
        ObserveQuestionResult(ServiceFactory.gameChangeEvents, RepositoryFactory.gameRepository)

    /**
     * Marked internal, so only code in this module can call it, unlike the other builders here.
     */
    internal fun observeRoomStatusChange(): ObserveRoomStatusChange =
        ObserveRoomStatusChange(ServiceFactory.gameChangeEvents, RepositoryFactory.roomStatusRepository)

    fun observeServerEvents(): ObserveServerEvents =
        ObserveServerEvents(ServiceFactory.gameChangeEvents)

    fun observeTeamPoints(): ObserveTeamPoints =
        ObserveTeamPoints(
            ServiceFactory.gameChangeEvents,
            RepositoryFactory.gameRepository,
            TugOfWarModule.sessionConfiguration
        )

    /**
     * The only builder that passes ServiceFactory.clock; StartGame also receives both
     * roomStatusRepository and gameRepository.
     */
    fun startGame(analytics: Analytics): StartGame =
        StartGame(
            TugOfWarModule.sessionConfiguration,
            RepositoryFactory.roomStatusRepository,
            RepositoryFactory.gameRepository,
            ServiceFactory.gameChangeEvents,
            ServiceFactory.clock,
            analytics
        )

    /**
     * Like answerQuestion, but it also takes the caller's EconomyService; both actions work on the
     * same gameRepository.
     */
    fun useRightAnswer(sendAnswerService: SendAnswerService, analytics: Analytics, economyService: EconomyService): UseRightAnswer =
        UseRightAnswer(RepositoryFactory.gameRepository, sendAnswerService, analytics, economyService)

}
