/*
 * Holds one placement event. Both derived values are computed once from the optional feature and
 * fall back to 0 when the feature is null.
 */
package com.drabenex.preguntados.events.domain.model

class PlacementEvent(
    val id: String,
    val name: String,
    val title: String,
    val imageURL: String,
    val actionURI: String,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val feature: Feature?,
    val status: PlacementEventStatus
) {

    val featureNotificationsCount: Int = feature?.notificationsCount ?: 0
    val remainingSeconds: Long = feature?.remainingSeconds ?: 0

}
