/*
 * Turns a failure into the matching ErrorCode by checking its type against three known game
 * exceptions in turn. Subclasses match their parent's branch.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error;

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException;
import com.drabenex.preguntados.survival.v2.core.domain.InvalidQuestionReceivedException;
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode;

public final class ErrorCodeMapper {

    public static final ErrorCodeMapper INSTANCE = new ErrorCodeMapper();

    private ErrorCodeMapper() {
    }

    public final ErrorCode map(Throwable throwable) {
        if (throwable instanceof GameNotCreatedException) {
            return ErrorCode.GAME_NOT_CREATED;
        } else if (throwable instanceof CurrentQuestionNotFoundException) {
            return ErrorCode.QUESTION_NOT_RECEIVED;
        } else if (throwable instanceof InvalidQuestionReceivedException) {
            return ErrorCode.INVALID_QUESTION_RECEIVED;
        }
        // Any other throwable, and null, falls through to null, so callers must handle a missing
        // code.
        return null;
    }
}
