/*
 * Turns a server error response into an unchecked exception the caller can throw, choosing a
 * dedicated type for a known error code.
 */
package com.drabenex.preguntados.model.exception;

import com.drabenex.preguntados.data.model.exception.CustomServerException;
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.exception.TournamentHasABattleInProgressException;

public class CustomServerExceptionMapper {

    /**
     * Code 9050 yields TournamentHasABattleInProgressException and drops the server message; any
     * other code, for example 500, becomes a CustomServerException keeping both code and message.
     */
    public RuntimeException from(ServerExceptionResponse serverExceptionResponse) {
        RuntimeException runtimeException;
        switch (serverExceptionResponse.getCode()) {
            // Tournament already has a battle in progress
            case 9050:
                runtimeException = new TournamentHasABattleInProgressException();
                break;
            default:
                runtimeException = new CustomServerException(serverExceptionResponse.getCode(), serverExceptionResponse.getMessage());
        }
        return runtimeException;
    }
}
