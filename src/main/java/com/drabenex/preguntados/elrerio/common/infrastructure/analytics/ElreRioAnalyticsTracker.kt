/*
 * Turns game events into analytics calls: each ElreRioAnalytics method picks an Events name,
 * builds a string-to-string attribute map and passes both to the injected TrackEvent. Most events
 * include the game id from gameIdAttribute, which reads the ConnectionIdRepository at call time.
 * Error, renew-attempts and play events leave it out. Numbers are sent as decimal strings, and
 * free-form results and enum names are lowercased with the root locale.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import java.util.Locale

class ElreRioAnalyticsTracker(
    private val trackEvent: TrackEvent,
    private val connectionIdRepository: ConnectionIdRepository
) : ElreRioAnalytics {

    /**
     * This reads the repository on every call rather than caching, so each event carries the
     * connection id stored at that moment. A null from find() becomes the literal "unknown", so
     * the game_id key is always present.
     */
    fun gameIdAttribute(): Pair<String, String> =
        Attributes.GAME_ID to (connectionIdRepository.find() ?: Attributes.UNKNOWN)

    /**
     * The when has no else branch, so adding a MatchResult value breaks compilation here until it
     * gets a name. Note that TIED is sent as "tie", not "tied".
     */
    fun matchResultName(result: MatchResult): String = when (result) {
        MatchResult.WON -> "won"
        MatchResult.LOST -> "lost"
        MatchResult.TIED -> "tie"
    }

    /**
     * Locale.ROOT keeps lowercasing independent of the device language. Under a Turkish locale,
     * lowercasing "I" would give a dotless i.
     */
    fun toLowerCase(value: String): String = value.lowercase(Locale.ROOT)

    override fun trackAnswerQuestion(questionId: String, result: String) {
        trackEvent(
            Events.ANSWER_QUESTION,
            mapOf(
                gameIdAttribute(),
                Attributes.QUESTION_ID to questionId,
                Attributes.RESULT to toLowerCase(result)
            )
        )
    }

    override fun trackCountdown() {
        trackEvent(
            Events.COUNTDOWN,
            mapOf(gameIdAttribute())
        )
    }

    /**
     * Error events carry only the code and message and never read the connection repository.
     */
    override fun trackError(code: String, message: String) {
        trackEvent(
            Events.API_ERROR,
            mapOf(
                Attributes.ERROR_CODE to code,
                Attributes.ERROR_MESSAGE to message
            )
        )
    }

    /**
     * For example, WON with 120 points is sent as status "won" and points "120".
     */
    override fun trackGameFinish(status: MatchResult, points: Int) {
        trackEvent(
            Events.GAME_FINISH,
            mapOf(
                gameIdAttribute(),
                Attributes.STATUS to matchResultName(status),
                Attributes.POINTS to points.toString()
            )
        )
    }

    override fun trackImagesDownloaded() {
        trackEvent(
            Events.IMAGES_DOWNLOADED,
            mapOf(gameIdAttribute())
        )
    }

    override fun trackNewQuestion(questionId: String) {
        trackEvent(
            Events.NEW_QUESTION,
            mapOf(
                gameIdAttribute(),
                Attributes.QUESTION_ID to questionId
            )
        )
    }

    override fun trackRenewAttempts(amount: Int) {
        trackEvent(
            Events.RENEW_ATTEMPTS,
            mapOf(Attributes.ATTEMPTS_AMOUNT to amount.toString())
        )
    }

    override fun trackRoomClosed() {
        trackEvent(
            Events.ROOM_CLOSED,
            mapOf(gameIdAttribute())
        )
    }

    override fun trackRoomCompleted() {
        trackEvent(
            Events.ROOM_COMPLETED,
            mapOf(gameIdAttribute())
        )
    }

    override fun trackRoomMatch() {
        trackEvent(
            Events.ROOM_MATCH,
            mapOf(gameIdAttribute())
        )
    }

    override fun trackSelectPicture(round: Int) {
        trackEvent(
            Events.SELECT_PICTURE,
            mapOf(
                gameIdAttribute(),
                Attributes.ROUND to round.toString()
            )
        )
    }

    /**
     * Both overloads send the same PLAY event. This one sends no attributes while the other adds
     * attempts_left, so consumers must handle that key being absent.
     */
    override fun trackPlayClicked() {
        trackEvent(Events.PLAY, emptyMap())
    }

    override fun trackPlayClicked(attemptsLeft: Int) {
        trackEvent(
            Events.PLAY,
            mapOf(Attributes.ATTEMPTS_LEFT to attemptsLeft.toString())
        )
    }

    override fun trackRightAnswer() {
        trackEvent(
            Events.RIGHT_ANSWER,
            mapOf(gameIdAttribute())
        )
    }

    override fun trackReactionSent(reactionId: String, placement: ReactionPlacement) {
        trackReaction(Events.REACTION_SENT, reactionId, placement)
    }

    override fun trackReactionReceived(reactionId: String, placement: ReactionPlacement) {
        trackReaction(Events.REACTION_RECEIVED, reactionId, placement)
    }

    /**
     * Sent and received reactions share this builder, so both use identical keys. The placement is
     * the enum constant's name in lower case.
     */
    private fun trackReaction(event: String, reactionId: String, placement: ReactionPlacement) {
        trackEvent(
            event,
            mapOf(
                gameIdAttribute(),
                Attributes.REACTION_ID to reactionId,
                Attributes.PLACEMENT to toLowerCase(placement.name)
            )
        )
    }

    /**
     * UNKNOWN is a value rather than a key. It stands in as the game id when no connection id is
     * stored.
     */
    object Attributes {
        const val ATTEMPTS_AMOUNT = "amount"
        const val ATTEMPTS_LEFT = "attempts_left"
        const val ERROR_CODE = "code"
        const val ERROR_MESSAGE = "message"
        const val GAME_ID = "game_id"
        const val PLACEMENT = "placement"
        const val POINTS = "points"
        const val RESULT = "result"
        const val QUESTION_ID = "question_id"
        const val REACTION_ID = "reaction_id"
        const val ROUND = "round"
        const val STATUS = "status"
        const val UNKNOWN = "unknown"
    }

    /**
     * Every event name begins with "pic_".
     */
    object Events {
        const val ANSWER_QUESTION = "pic_answer_question"
        const val API_ERROR = "pic_error"
        const val COUNTDOWN = "pic_countdown"
        const val GAME_FINISH = "pic_game_finish"
        const val IMAGES_DOWNLOADED = "pic_room_images_downloaded"
        const val NEW_QUESTION = "pic_new_question"
        const val PLAY = "pic_play"
        const val REACTION_RECEIVED = "pic_reaction_received"
        const val REACTION_SENT = "pic_reaction_sent"
        const val RENEW_ATTEMPTS = "pic_renew_attempts"
        const val RIGHT_ANSWER = "pic_right_answer"
        const val ROOM_CLOSED = "pic_room_closed"
        const val ROOM_COMPLETED = "pic_room_completed"
        const val ROOM_MATCH = "pic_room_match"
        const val SELECT_PICTURE = "pic_select_picture"
    }
}
