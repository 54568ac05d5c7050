/*
 * Exposes the nullable current session, and isFeedFirst is false without one.
 */
package app.session2

import app.connection.CredentialSource

internal interface SessionHolder : CredentialSource {

    val session: Session2?

    val isFeedFirst: Boolean get() = session?.isFeedFirst ?: false

}
