/*
 * Flattens a domain PlacementEvent into a model ready for display. The from function copies
 * fields, stamps a creation time, works out the badge visibility and turns the feature's reward
 * map into UiReward entries.
 */
package com.drabenex.preguntados.events.presentation.common.model

import android.view.View
import com.drabenex.preguntados.events.domain.model.FeatureType
import com.drabenex.preguntados.events.domain.model.PlacementEvent
import com.drabenex.preguntados.time.Time

data class UiPlacementEvent(
    val id: String,
    val name: String,
    val title: String,
    val imageURL: String,
    val deeplink: String,
    val createdTime: Time,
    val remainingSeconds: Long,
    val notificationVisibility: Int,
    val notificationsCount: Int,
    val rewards: List<UiReward>,
    val tracksExit: Boolean,
    val tracksClick: Boolean,
    val data: Map<String, Any>?,
    val status: UiPlacementEventStatus,
    val type: FeatureType
) {

    companion object {
        /**
         * Called from EventMapper. createdTime is the moment of mapping, not a time taken from the
         * event. A count of 3 gives VISIBLE, and 0 or a negative count gives INVISIBLE, which
         * keeps the badge's layout space. A null feature gives empty rewards, null data and type
         * SEASONAL. Status is matched by its string, so valueOf throws IllegalArgumentException
         * when no UI constant has that name.
         */
        internal fun from(event: PlacementEvent): UiPlacementEvent {
            return UiPlacementEvent(
                id = event.id,
                name = event.name,
                title = event.title,
                imageURL = event.imageURL,
                deeplink = event.actionURI,
                createdTime = Time.now(),
                remainingSeconds = event.remainingSeconds,
                notificationVisibility = if (event.featureNotificationsCount > 0) View.VISIBLE else View.INVISIBLE,
                notificationsCount = event.featureNotificationsCount,
                rewards = event.feature?.rewards?.map {
                    // Each map entry becomes one reward, with the key as its type and the value
                    // converted with toInt.
                    UiReward(
                        type = it.key,
                        quantity = it.value.toInt()
                    )
                } ?: listOf(),
                tracksExit = event.tracksExit,
                tracksClick = event.tracksClick,
                data = event.feature?.data,
                status = UiPlacementEventStatus.valueOf(event.status.toString()),
                type = event.feature?.statusType ?: FeatureType.SEASONAL
            )
        }
    }
}
