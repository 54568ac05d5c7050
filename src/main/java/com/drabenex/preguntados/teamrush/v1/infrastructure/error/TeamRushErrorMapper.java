/*
 * Translates a throwable into an Error with a numeric code by testing its type against an ordered
 * chain of instanceof checks. The first match wins, and anything unmatched gets 4250. Network
 * failures are checked first, then the game's own core exceptions.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.error;

import com.drabenex.preguntados.teamrush.v1.core.exception.ConfigurationNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerIsNotInATeamException;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerRewardsNotFound;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerScoreNotFound;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerTeamScoreNotFound;
import com.drabenex.preguntados.teamrush.v1.core.exception.QuestionNotFoundForPlayerException;
import com.drabenex.preguntados.teamrush.v1.core.exception.QuestionResultNotFound;
import com.drabenex.preguntados.teamrush.v1.core.exception.RoomNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.error.domain.Error;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorMapper;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public final class TeamRushErrorMapper implements ErrorMapper {
    @Override
    public Error map(Throwable throwable) {
        // Both timeout kinds share 4210. Because instanceof also matches subclasses, a subclass of
        // any type tested here takes that type's code.
        if (throwable instanceof SocketTimeoutException) {
            return new Error(4210L);
        }
        if (throwable instanceof TimeoutException) {
            return new Error(4210L);
        }
        if (throwable instanceof ConnectException) {
            return new Error(4211L);
        }
        if (throwable instanceof EOFException) {
            return new Error(4212L);
        }
        // Order only matters if one of these types extends another, since the earlier check would
        // then win.
        if (throwable instanceof RoomNotCreatedException) {
            return new Error(4202L);
        }
        if (throwable instanceof ConfigurationNotCreatedException) {
            return new Error(4203L);
        }
        if (throwable instanceof GameNotCreatedException) {
            return new Error(4204L);
        }
        if (throwable instanceof PlayerIsNotInATeamException) {
            return new Error(4205L);
        }
        if (throwable instanceof QuestionNotFoundForPlayerException) {
            return new Error(4206L);
        }
        if (throwable instanceof QuestionResultNotFound) {
            return new Error(4207L);
        }
        // The codes jump here: after 4207 come 4224, 4226 and 4227, so new codes must be picked
        // with care to avoid clashing with values used elsewhere.
        if (throwable instanceof PlayerScoreNotFound) {
            return new Error(4224L);
        }
        if (throwable instanceof PlayerRewardsNotFound) {
            return new Error(4226L);
        }
        if (throwable instanceof PlayerTeamScoreNotFound) {
            return new Error(4227L);
        }
        // Fallback for every other throwable, including unchecked ones. A null argument also ends
        // here, because instanceof is false for null.
        return new Error(4250L);
    }
}
