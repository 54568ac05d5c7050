package app.net

/**
 * The connection events the library broadcasts to its registered handlers (SessionListener's
 * adapter, app/handler/ConnectionHandlerAdapters.kt, maps each to the public callback).
 */
interface ConnectionListener {
    fun onOpen()

    fun onClose()

    fun onMessage(userId: String)

    fun onError()

    fun onSend(userId: String)
}
