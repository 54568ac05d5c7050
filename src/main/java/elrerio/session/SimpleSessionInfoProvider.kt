/*
 * Holds a player's fixed session values in an immutable data class that implements
 * SessionInfoProvider; tag, photo, Facebook and league fields may be null.
 */
package elrerio.session

import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider

internal data class SimpleSessionInfoProvider(
    override val cookie: String,
    override val eterAgent: String,
    override val playerId: String,
    override val tag: String?,
    override val username: String,
    override val photoUrl: String?,
    override val facebookId: String?,
    override val facebookName: String?,
    override val leagueName: String?
) : SessionInfoProvider
