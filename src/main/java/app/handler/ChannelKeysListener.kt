package app.handler

/** Listener for a list of keys. */
interface ChannelKeysListener {
    /**
     * A null key list is a different case from an empty one.
     */
    fun onKeysResult(keys: List<String>?, e: app.exception.ChatException?)
}
