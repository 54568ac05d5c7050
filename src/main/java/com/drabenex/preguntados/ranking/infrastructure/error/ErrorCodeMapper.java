/*
 * Converts a failure into the ErrorCode reported for it, by testing the exception's type against a
 * fixed list. The singleton is shared by the notifier and tracker delegates, so the user-facing
 * error and the analytics event get the same code for the same failure.
 */
package com.drabenex.preguntados.ranking.infrastructure.error;

import com.drabenex.preguntados.ranking.core.domain.exception.CollectException;
import com.drabenex.preguntados.ranking.core.domain.exception.ConfigurationException;
import com.drabenex.preguntados.ranking.core.domain.exception.InvalidRankingStatusException;
import com.drabenex.preguntados.ranking.core.domain.exception.JoinException;
import com.drabenex.preguntados.ranking.core.domain.exception.NoSeasonException;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.PlayerNotInRanking;
import com.drabenex.preguntados.ranking.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.infrastructure.ErrorCode;

public final class ErrorCodeMapper {

    public static final ErrorCodeMapper INSTANCE = new ErrorCodeMapper();

    private ErrorCodeMapper() {
    }

    /**
     * The first instanceof that matches wins, so if one of these exceptions extends another, its
     * place in the chain decides the code. Only the throwable itself is tested, not its cause, so
     * a wrapped NoSeasonException gives UNKNOWN_ERROR. A null argument fails every test and gives
     * UNKNOWN_ERROR too, as does any type not listed, such as an IOException.
     */
    public final ErrorCode map(Throwable throwable) {
        return throwable instanceof InvalidRankingStatusException ?
                ErrorCode.INVALID_RANKING_STATUS :
                throwable instanceof NoSeasonException ?
                        ErrorCode.NO_SEASON :
                        throwable instanceof RankingNotFoundException ?
                                ErrorCode.RANKING_NOT_FOUND :
                                throwable instanceof PlayerNotInRanking ?
                                        ErrorCode.PLAYER_NOT_FOUND_IN_RANKING :
                                        throwable instanceof CollectException ?
                                                ErrorCode.COLLECT_ERROR :
                                                throwable instanceof JoinException ?
                                                        ErrorCode.JOIN_ERROR :
                                                        throwable instanceof ConfigurationException ?
                                                                ErrorCode.CONFIGURATION_ERROR :
                                                                ErrorCode.UNKNOWN_ERROR;
    }

}
