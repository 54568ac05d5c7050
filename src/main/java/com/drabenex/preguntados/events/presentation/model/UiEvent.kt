/*
 * Immutable display data for one event: resource ids, rewards, notification visibility and count,
 * deeplink, remaining seconds and creation time.
 */
package com.drabenex.preguntados.events.presentation.model

import org.joda.time.DateTime

data class UiEvent(

    val id: String,

    val nameResourceId: Int,

    val backgroundResourceId: Int,

    val imageResourceId: Int,

    val rewards: List<UiReward>,

    val notificationVisibility: Int,

    val notificationCount: Int = 0,

    val deeplink: String,

    val remainingSeconds: Long,

    val createdTime: DateTime
)
