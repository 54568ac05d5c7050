package com.drabenex.preguntados.classic.newgame.core.action

import com.drabenex.preguntados.analytics.CreateGameAnalyticsTracker
import com.drabenex.preguntados.classic.newgame.core.domain.GameId
import com.drabenex.preguntados.core.action.lives.GetLives
import com.drabenex.preguntados.core.domain.lives.Lives
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import ht.l_2
import ht.p_2

class CreateNewGame(
    private val getLives: GetLives,
    private val preguntadosDataSource: PreguntadosDataSource,
    private val createGameAnalyticsTracker: CreateGameAnalyticsTracker
) {

    operator fun invoke(opponentId: Long): l_2<GameId> =
        getLives.execute()
            .s { startNewGameIfLives(opponentId, it) }

    private fun startNewGameIfLives(
        opponentId: Long,
        it: Lives
    ): p_2<out GameId> {
        // Without lives to play, no game is requested and nothing is tracked.
        return if (it.hasLivesToPlay())
            preguntadosDataSource
                .newGameInDefaultLanguage(
                    opponentId,
                    REFERRAL
                )
                .z { gameDTO ->
                    createGameAnalyticsTracker.trackNewGame(
                        gameDTO,
                        OPPONENT_TYPE,
                        REFERRAL,
                        REFERRAL, OPPONENT_TYPE
                    )
                    // Tracking runs before mapping to the id, so each created game is reported
                    // once.
                    GameId(gameDTO.id)
                }
                .P()
        else l_2.m()
    }

    private companion object {
        /**
         * Fixed labels: every game from this action is tracked as a friend match from
         * user_profile.
         */
        const val OPPONENT_TYPE = "friend"
        const val REFERRAL = "user_profile"
    }
}
