/*
 * Creates a classic game through the repository and reports it to analytics once creation
 * succeeds. Every overload forwards to the six-argument execute and fills the omitted source,
 * position and online flag with null. The language-only overload also passes no friend id.
 * Tracking runs in doOnSuccess, so it happens only when the returned Single is subscribed to and
 * succeeds; on an error it is skipped and the error reaches the subscriber.
 */
package com.drabenex.preguntados.suggestmatches.v2.action

import com.drabenex.preguntados.analytics.CreateGameAnalyticsTracker
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.suggestmatches.v2.repository.MatchRepository
import io.reactivex.Single

class CreateClassicGameAction(private val matchRepository: MatchRepository,
                              private val analyticsTracker: CreateGameAnalyticsTracker) {

    fun execute(friendId: Long?, language: String, referral: String): Single<GameDTO> {
        return execute(friendId, language, referral, null, null, null)
    }

    fun execute(friendId: Long?, language: String, referral: String, source: String?): Single<GameDTO> {
        return execute(friendId, language, referral, source, null, null)
    }

    fun execute(friendId: Long?, language: String, referral: String, source: String?, position: Int?): Single<GameDTO> {
        return execute(friendId, language, referral, source, position, null)
    }

    /**
     * With a null friend id, MatchRepositoryAdapter builds a random game request.
     */
    fun execute(language: String, referral: String): Single<GameDTO> {
        return execute(null, language, referral, null, null, null)
    }

    fun execute(friendId: Long?, language: String, referral: String, source: String?, position: Int?,
                isOnline: Boolean?): Single<GameDTO> {

        // Track the new game once it has been created
        return matchRepository.create(friendId, language, referral)
                .doOnSuccess { game: GameDTO ->
                    analyticsTracker.trackNewGame(
                        game,
                        describeGameMode(game),
                        referral,
                        source,
                        position,
                        isOnline,
                        game.originalReferral,
                        game.originalOpponentType
                    )
                }
    }

    /**
     * The label comes from the created game's own random flag, not from whether a friend id was
     * passed.
     */
    private fun describeGameMode(game: GameDTO): String {
        return if (game.isRandomGame()) {
            "random"
        } else {
            "friend"
        }
    }
}
