/*
 * Connection states; SdkCore reports CLOSED for app ids without a session.
 */
package app.connection

enum class ConnectionState2 {
    CONNECTING,
    OPEN,
    CLOSED
}
