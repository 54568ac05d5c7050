package app.provider

/** Hands out the session's current key when a reacted user's profile image needs it. */
fun interface ETHProviderMarker {
    fun get(): String
}
