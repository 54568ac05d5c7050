package app.handler

/** Listener for a notification template list result. */
interface MemberListener {
    /**
     * hasMore is non-nullable, so a value is passed even alongside an error.
     */
    fun onMemberResult(list: channel.NotificationTemplateList?, hasMore: Boolean, token: String?, e: app.exception.ChatException?)
}
