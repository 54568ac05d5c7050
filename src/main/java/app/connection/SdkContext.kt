package app.connection

/** The connection configuration under the name the socket commands use. */
typealias SdkContext = ConnectionConfig
