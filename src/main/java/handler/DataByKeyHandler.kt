package handler

import channel.NotificationTemplate
import exception.SendbirdException

/** Receives the notification template that SendbirdChat.getDataByKey fetched, or the error. */
fun interface DataByKeyHandler {
    fun onResult(template: NotificationTemplate?, e: SendbirdException?)
}
