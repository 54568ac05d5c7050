/*
 * Turns domain exceptions from the ranking core into ErrorCode values through a stateless
 * singleton. ExceptionNotifierDelegate calls map() on each stream error before publishing the
 * code.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.error;

import com.drabenex.preguntados.ranking.v2.core.domain.exception.CollectException;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.ConfigurationException;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.InvalidRankingStatusException;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.JoinException;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.NoSeasonException;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.PlayerNotInRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.infrastructure.ErrorCode;

public final class ErrorCodeMapper {
    public static final ErrorCodeMapper INSTANCE = new ErrorCodeMapper();

    private ErrorCodeMapper() {
    }

    /**
     * Checks run in order with instanceof, so the first matching type wins. If one listed
     * exception type extended another, the earlier check would decide the code.
     */
    public final ErrorCode map(Throwable throwable) {
        if (throwable instanceof InvalidRankingStatusException) {
            return ErrorCode.INVALID_RANKING_STATUS;
        }
        if (throwable instanceof NoSeasonException) {
            return ErrorCode.NO_SEASON;
        }
        if (throwable instanceof RankingNotFoundException) {
            return ErrorCode.RANKING_NOT_FOUND;
        }
        if (throwable instanceof PlayerNotInRanking) {
            return ErrorCode.PLAYER_NOT_FOUND_IN_RANKING;
        }
        if (throwable instanceof CollectException) {
            return ErrorCode.COLLECT_ERROR;
        }
        if (throwable instanceof JoinException) {
            return ErrorCode.JOIN_ERROR;
        }
        // Anything unlisted maps to UNKNOWN_ERROR, including a null argument because instanceof is
        // false for null. So the method never returns null.
        return throwable instanceof ConfigurationException ? ErrorCode.CONFIGURATION_ERROR : ErrorCode.UNKNOWN_ERROR;
    }
}
