package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

/**
 * A chat event that represents disconnect user event reception.
 *
 * @property id The unique identifier of the event.
 * @property userId The user ID attached to a chat session.
 * @property reason (Optional) The disconnect reason.
 * @property sendTime The time when the event was sent.
 * @property requestId (Optional) The request ID of this event.
 * @property attributes (Optional) The event attributes, containing disconnect
 * metadata such as the user ID and the reason.
 * @property NAME The name of chat event
 */
public data class DisconnectUserEvent(
    public val id: String,
    public val userId: String,
    public val reason: String?,
    public val sendTime: Date,
    public val requestId: String? = null,
    public val attributes: Map<String, String>? = null,
) {
    public companion object {
        public const val NAME: String = "aws:DISCONNECT_USER"
        /**
         * Throws IllegalArgumentException when the event name is not NAME or the UserId attribute
         * is absent. A missing Reason just yields null, and the full attribute map is kept as
         * received.
         */
        public fun from(event: ChatEvent): DisconnectUserEvent {
            // Checked first so that a mismatched event fails on its type rather than on missing
            // attributes.
            require(event.eventName == NAME) { "Event `type` should be $NAME" }
            return DisconnectUserEvent(
                id = event.id,
                userId = requireNotNull(event.attributes?.get("UserId")) { "Missing 'UserId' attribute" },
                reason = event.attributes?.get("Reason"),
                sendTime = event.sendTime,
                requestId = event.requestId,
                attributes = event.attributes,
            )
        }
    }
}
