/*
 * Translates a domain exception into the ErrorCode that error observers receive, by matching its
 * runtime type against the listed classes. For example, a JoinException gives JOIN_ERROR, while an
 * unlisted type such as IllegalStateException falls through to UNKNOWN_ERROR.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.error

import com.drabenex.preguntados.ranking.v4.core.domain.exception.CleanNotificationsException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.CollectException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.ConfigurationException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.InvalidRankingStatusException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.JoinException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.NoSeasonException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.PlayerNotInRanking
import com.drabenex.preguntados.ranking.v4.core.domain.exception.RankingNotFoundException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.TopPlayersNotFoundException
import com.drabenex.preguntados.ranking.v4.infrastructure.ErrorCode

object ErrorCodeMapper {

    /**
     * Branches are checked top to bottom and `is` also matches subclasses. If one listed exception
     * ever extends another, the earlier branch wins, so placement matters when a type is added.
     */
    fun map(throwable: Throwable): ErrorCode = when (throwable) {
        is InvalidRankingStatusException -> ErrorCode.INVALID_RANKING_STATUS
        is NoSeasonException -> ErrorCode.NO_SEASON
        is RankingNotFoundException -> ErrorCode.RANKING_NOT_FOUND
        is PlayerNotInRanking -> ErrorCode.PLAYER_NOT_FOUND_IN_RANKING
        is CollectException -> ErrorCode.COLLECT_ERROR
        is JoinException -> ErrorCode.JOIN_ERROR
        is ConfigurationException -> ErrorCode.CONFIGURATION_ERROR
        is TopPlayersNotFoundException -> ErrorCode.TOP_PLAYERS_NOT_FOUND
        is CleanNotificationsException -> ErrorCode.CLEAN_NOTIFICATIONS_ERROR
        else -> ErrorCode.UNKNOWN_ERROR
    }

}
