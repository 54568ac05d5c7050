package com.drabenex.preguntados.trivialive.v2.core.game

import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrors

/**
 * The game's error kinds that trivia live v2's game screen tells apart (written from it): a right answer that could
 * not be used, under the app's codes for it (v3's).
 */
enum class GameError(private val codes: List<Long>) {
    RightAnswerError(NonFatalErrors.RightAnswerError.codes);

    fun matches(code: Long): Boolean = code in codes
}
