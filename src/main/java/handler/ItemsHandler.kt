package handler

import channel.NotificationTemplateList
import exception.SendbirdException

/** Receives a page of notification templates from SendbirdChat.fetchItems: the list, whether more pages follow and the next page's key, or the error. */
fun interface ItemsHandler {
    fun onResult(templateList: NotificationTemplateList?, hasMore: Boolean, nextKey: String?, e: SendbirdException?)
}
