package com.drabenex.preguntados.firebase.domain.service

/**
 * Told of every chat push that arrives, with the sender's id and the channel's distinct flag
 * (null when the push does not carry one).
 */
interface ChatNotificationsService {

    fun notifyChatNotificationArrived(rivalId: String, isDistinct: Boolean?)
}
