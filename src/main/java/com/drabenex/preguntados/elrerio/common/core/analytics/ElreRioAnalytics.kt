/*
 * Declares the analytics events of a match, from play clicks and picture selection through
 * answers, reactions, errors and the final result.
 */
package com.drabenex.preguntados.elrerio.common.core.analytics

import com.drabenex.preguntados.elrerio.common.infrastructure.analytics.ReactionPlacement

import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult

interface ElreRioAnalytics {

    fun trackNewQuestion(category: String)

    fun trackSelectPicture(position: Int)

    fun trackGameFinish(matchResult: MatchResult, countRenewAttempts: Int)

    fun trackAnswerQuestion(questionId: String, answerId: String)

    fun trackError(errorTag: String, errorCode: String)

    fun trackCountdown()

    fun trackImagesDownloaded()

    fun trackRoomClosed()

    fun trackRenewAttempts(attempts: Int)

    fun trackRoomMatch()

    fun trackRoomCompleted()

    fun trackPlayClicked()

    /**
     * Overload of trackPlayClicked that also passes the number of attempts left.
     */
    fun trackPlayClicked(attemptsLeft: Int)

    fun trackRightAnswer()

    fun trackReactionSent(reactionId: String, placement: ReactionPlacement)

    /**
     * Takes the same id and placement arguments as trackReactionSent.
     */
    fun trackReactionReceived(reactionId: String, placement: ReactionPlacement)

}
