package connection2

/**
 * The credentials and address of one connection: the access token (or session key) and the
 * socket URL. Equal values mean the same connection, so a connect with the same ones keeps it.
 */
internal data class ConnectionParams(private val accessToken: String?, private val wsUrl: String) {
    fun getAccessToken(): String? = accessToken

    fun getWsUrl(): String = wsUrl
}
