/*
 * Adapts a User to the pet module's SessionConfiguration. Agent, tag and cookie are read from the
 * user's session on each call, and the user id is converted to Long.
 */
package com.drabenex.preguntados.pet.infrastructure

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.user.User

class UserSessionConfiguration(private val user: User) : SessionConfiguration {
    override fun getEterAgent(): String =
        user.session.eterAgent

    override fun getPlayerId(): Long =
        user.id.toLong()

    override fun getUserTag(): String? =
        user.session.tag

    override fun getCookie(): String =
        user.session.cookie
}
