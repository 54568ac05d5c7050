package app.handler

/** Listener for a notification template result. */
interface ChannelResultListener {
    /**
     * The template and the error are both nullable.
     */
    fun onChannelResult(template: channel.NotificationTemplate?, e: app.exception.ChatException?)
}
