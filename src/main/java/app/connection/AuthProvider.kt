package app.connection

/** Builds the AuthMain of a new session (AuthMainFactory); SdkCore keeps one per app id. */
interface AuthProvider {
    fun create(params: AuthInitParams, applicationStateHandler: AppLifecycleMonitor): AuthMain
}
