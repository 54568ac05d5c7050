// A stand-in for a missing piece of the chat SDK copy (app.net.SessionTokenRequester), written from its callers
// (SessionRefresher2, SessionManagerImpl): the answer of the app to a request for a new session token.
package app.net

interface SessionTokenRequester {
    /** [token] is null when the app declines to refresh the session. */
    fun onSuccess(token: String?)

    fun onFail()
}
