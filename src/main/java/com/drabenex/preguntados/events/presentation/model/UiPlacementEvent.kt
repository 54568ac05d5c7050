/*
 * Turns a domain placement event into a view-layer model. It copies the event's identity, text,
 * image and deeplink fields, and derives a notification visibility flag and a reward list. The
 * creation time is set to the moment of conversion, not taken from the event.
 */
package com.drabenex.preguntados.events.presentation.model

import android.view.View
import com.drabenex.preguntados.events.domain.model.PlacementEvent
import org.joda.time.DateTime

data class UiPlacementEvent(
    val id: String,
    val name: String,
    val title: String,
    val imageURL: String,
    val deeplink: String,
    val createdTime: DateTime,
    val remainingSeconds: Long,
    val notificationVisibility: Int,
    val notificationsCount: Int,
    val rewards: List<UiReward>,
    val tracksExit: Boolean,
    val tracksClick: Boolean,
    val data: Map<String, Any>?
) {

    companion object {
        /**
         * A count of 3 gives View.VISIBLE, and 0 or below gives View.INVISIBLE, which keeps the
         * badge's layout space. A missing feature yields an empty reward list and null data.
         */
        internal fun from(event: PlacementEvent): UiPlacementEvent =
            UiPlacementEvent(
                event.id,
                event.name,
                event.title,
                event.imageURL,
                event.actionURI,
                DateTime.now(),
                event.remainingSeconds,
                if (event.featureNotificationsCount > 0) View.VISIBLE else View.INVISIBLE,
                event.featureNotificationsCount,
                event.feature?.rewards?.let { rewardsMap ->
                    rewardsMap.map { UiReward(it.key, it.value.toInt()) }
                } ?: emptyList(),
                event.tracksExit,
                event.tracksClick,
                event.feature?.data
            )
    }

}
