/*
 * Adapts a User to SessionConfiguration by reading each value from it on every access, so later
 * changes to the user's session or Facebook data show up without building a new object.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure

import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.user.User

class UserSessionConfiguration(private val user: User) : SessionConfiguration {

    override val cookie: String get() = user.session.cookie

    override val eterAgent: String get() = user.session.eterAgent

    override fun getFacebookId(): String? = user.facebook.id

    override fun getPlayerId(): Long = user.id.toLong()

    override val userTag: String? get() = user.session.tag

}
