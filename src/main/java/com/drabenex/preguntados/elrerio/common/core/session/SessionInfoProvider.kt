/*
 * Exposes session identity, profile fields and cookie; extending Serializable lets implementations
 * be serialized whole.
 */
package com.drabenex.preguntados.elrerio.common.core.session

import java.io.Serializable

interface SessionInfoProvider : Serializable {

    val playerId: String

    val username: String

    val facebookId: String?

    val facebookName: String?

    val photoUrl: String?

    val cookie: String

    val tag: String?

    val eterAgent: String

    val leagueName: String?

}
