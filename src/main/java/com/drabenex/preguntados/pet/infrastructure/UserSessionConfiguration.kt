package com.drabenex.preguntados.pet.infrastructure

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.user.User

/**
 * The getters read from user on every access, so later session changes show through.
 */
class UserSessionConfiguration(private val user: User) : SessionConfiguration {
    override val eterAgent: String
        get() = user.session.eterAgent

    override val playerId: Long
        get() = user.id.toLong()

    override val userTag: String?
        get() = user.session.tag

    override val cookie: String
        get() = user.session.cookie
}
