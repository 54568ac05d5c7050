/*
 * Turns friends-mode game events into named analytics events with string-valued property maps,
 * each sent through the injected TrackEvent. The room and game ids are read from the connection id
 * repository at the moment each event is sent. The rematch count is read the same way. The class
 * keeps no state of its own, so the methods can be called in any order.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v2.friends.core.repository.RematchCountRepository
import com.drabenex.preguntados.survival.v2.friends.core.tracking.PrivateModeAnalytics
import java.util.Locale

class PrivateModeAnalyticsTracker(
    private val trackEvent: TrackEvent,
    private val connectionIdRepository: ConnectionIdRepository,
    private val rematchCountRepository: RematchCountRepository
) : PrivateModeAnalytics {

    override fun trackClickFriends() {
        trackEvent("sur_friends_click_play")
    }

    override fun trackCountdown() {
        trackEvent(
            "sur_friends_countdown",
            mapOf(ROOM_ID_PROPERTY to currentConnectionId())
        )
    }

    /**
     * The status name is lowercased with Locale.US so the value does not change with the device
     * language; a constant named FOO_BAR is sent as "foo_bar". The game_id key carries the same
     * connection id that the countdown and start events send as room_id.
     */
    override fun trackGameFinished(status: PrivateModeAnalytics.FinishedStatus, correctAnswersQuantity: Int, friendsQuantity: Int) {
        trackEvent(
            "sur_friends_game_finished",
            mapOf(
                STATUS_PROPERTY to status.name.lowercase(Locale.US),
                GAME_ID_PROPERTY to currentConnectionId(),
                CORRECT_ANSWERS_QUANTITY_PROPERTY to correctAnswersQuantity.toString(),
                FRIENDS_QUANTITY_PROPERTY to friendsQuantity.toString()
            )
        )
    }

    /**
     * Kotlin Boolean.toString gives "true" or "false", so was_room_created is always one of those
     * two strings.
     */
    override fun trackRoomClose(wasRoomCreated: Boolean, friendsQuantity: Int) {
        trackEvent(
            "sur_friends_room_close",
            mapOf(
                WAS_ROOM_CREATED_PROPERTY to wasRoomCreated.toString(),
                FRIENDS_QUANTITY_PROPERTY to friendsQuantity.toString()
            )
        )
    }

    override fun trackSendLink() {
        trackEvent("sur_friends_send_link")
    }

    /**
     * The rematch count is read fresh from its repository each time this event fires, so it
     * reflects whatever the repository holds at game start.
     */
    override fun trackStartGame(friendsQuantity: Int) {
        trackEvent(
            "sur_friends_start_game",
            mapOf(
                ROOM_ID_PROPERTY to currentConnectionId(),
                FRIENDS_QUANTITY_PROPERTY to friendsQuantity.toString(),
                REMATCH_QUANTITY_PROPERTY to currentRematchCount().toString()
            )
        )
    }

    /**
     * A missing connection id is sent as "undefined", so no property map ever gets a null value.
     */
    private fun currentConnectionId(): String = connectionIdRepository.find() ?: UNDEFINED

    /**
     * The repository returns a non-null Int here, so it needs no fallback, unlike the connection
     * id.
     */
    private fun currentRematchCount(): Int = rematchCountRepository.find()

    /**
     * The property keys are shared between events, so friends_quantity has the same name in the
     * game finished, room close and start events.
     */
    companion object {
        private const val UNDEFINED = "undefined"

        private const val CORRECT_ANSWERS_QUANTITY_PROPERTY = "correct_answers_quantity"
        private const val FRIENDS_QUANTITY_PROPERTY = "friends_quantity"
        private const val GAME_ID_PROPERTY = "game_id"
        private const val REMATCH_QUANTITY_PROPERTY = "rematch_quantity"
        private const val ROOM_ID_PROPERTY = "room_id"
        private const val STATUS_PROPERTY = "status"
        private const val WAS_ROOM_CREATED_PROPERTY = "was_room_created"
    }

}
