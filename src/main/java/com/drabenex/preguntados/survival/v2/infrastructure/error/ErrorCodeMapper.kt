/*
 * Turns the known domain exceptions into ErrorCode values; both the notifier and tracker delegates
 * call it and ignore any throwable that maps to null.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survival.v2.core.domain.InvalidQuestionReceivedException
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode

object ErrorCodeMapper {

    fun map(throwable: Throwable): ErrorCode? {
        // Matching is by runtime type, so subclasses of these exceptions map too; anything else,
        // including an exception that only wraps one of them, yields null.
        return when (throwable) {
            is GameNotCreatedException -> ErrorCode.GAME_NOT_CREATED
            is CurrentQuestionNotFoundException -> ErrorCode.QUESTION_NOT_RECEIVED
            is InvalidQuestionReceivedException -> ErrorCode.INVALID_QUESTION_RECEIVED
            else -> null
        }
    }
}
