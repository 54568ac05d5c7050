/*
 * Supplies an auth token and an asynchronous refresh result per attempt. By default, a null or
 * empty token means not ready.
 */
package app.connection

import androidx.annotation.AnyThread
import app.session2.SessionRefreshResult
import java.util.concurrent.Future

interface CredentialSource {
    fun getToken(): String?

    // Ready once a non-empty token is available
    fun isReady(): Boolean {
        return !getToken().isNullOrEmpty()
    }

    @AnyThread
    fun fetchResult(attempt: Int): Future<SessionRefreshResult>?
}
