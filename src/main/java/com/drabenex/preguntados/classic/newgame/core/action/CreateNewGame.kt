/*
 * Starts a classic game against a chosen friend, but only when the player's lives allow it. invoke
 * fetches the lives first, then startNewGameIfLives either asks the data source for a new game in
 * the default language and logs it to analytics, or completes empty. The caller gets the new
 * game's id, so an empty Maybe means there were no lives, not that an error occurred.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import com.drabenex.preguntados.analytics.CreateGameAnalyticsTracker
import com.drabenex.preguntados.classic.newgame.core.domain.GameId
import com.drabenex.preguntados.core.action.lives.GetLives
import com.drabenex.preguntados.core.domain.lives.Lives
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource

class CreateNewGame(
    private val getLives: GetLives,
    private val preguntadosDataSource: PreguntadosDataSource,
    private val createGameAnalyticsTracker: CreateGameAnalyticsTracker
) {

    operator fun invoke(opponentId: Long): Maybe<GameId> =
        getLives.execute()
            .flatMapMaybe { startNewGameIfLives(opponentId, it) }

    private fun startNewGameIfLives(
        opponentId: Long,
        it: Lives
    ): MaybeSource<out GameId> {
        // Without lives, no server request is sent and no analytics event is recorded.
        return if (it.hasLivesToPlay())
            preguntadosDataSource
                .newGameInDefaultLanguage(
                    opponentId,
                    REFERRAL
                )
                .map { gameDTO ->
                    createGameAnalyticsTracker.trackNewGame(
                        gameDTO,
                        OPPONENT_TYPE,
                        REFERRAL,
                        REFERRAL, OPPONENT_TYPE
                    )
                    GameId(gameDTO.id)
                }
                .toMaybe()
        else Maybe.empty()
    }

    /**
     * The server request and the analytics event both use these fixed values.
     */
    private companion object {
        const val OPPONENT_TYPE = "friend"
        const val REFERRAL = "user_profile"
    }
}
