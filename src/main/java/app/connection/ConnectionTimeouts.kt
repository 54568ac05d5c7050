package app.connection

/**
 * The connection's waits, in seconds: for a command's answer (plus a margin), for a session token
 * or key from the app, and the range of the reconnection back-off. The values are the library's
 * defaults; no file of the tree sets them.
 */
class ConnectionTimeouts {
    var timeoutSeconds: Long = 10
    var extraTimeoutSeconds: Long = 5
    var sessionTokenTimeout: Long = 60
    var sessionKeyTimeout: Long = 60
    var minDelay: Long = 1
    var maxDelay: Long = 10

    fun timeout(): Long = timeoutSeconds

    fun extraTimeout(): Long = extraTimeoutSeconds
}
