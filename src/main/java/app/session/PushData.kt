package app.session

/** A push token and its type, as the push update request puts them in its URL. */
data class PushData(val tokenType: String, val token: String)
