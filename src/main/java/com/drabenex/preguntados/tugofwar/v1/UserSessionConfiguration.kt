/*
 * Adapts the current user and a brag id to the SessionConfiguration contract. The user-based
 * properties read the User object on each access instead of copying its values. create takes the
 * user from UserModule and the brag id from BragModule.
 */
package com.drabenex.preguntados.tugofwar.v1

import android.content.Context
import com.drabenex.preguntados.brags.BragModule
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.user.User
import com.drabenex.preguntados.user.UserModule

class UserSessionConfiguration(private val user: User, override val bragId: String?) : SessionConfiguration {

    override val eterAgent: String
        get() = user.session.eterAgent

    override val cookie: String
        get() = user.session.cookie

    override val userTag: String?
        get() = user.session.tag

    override val facebookId: String?
        get() = user.facebook.id

    override val playerId: Long
        get() = user.id.toLong()

    /**
     * A user with no name yields an empty string, so the property is never null.
     */
    override val name: String
        get() = user.name ?: ""

    override val isPro: Boolean
        get() = "googlePlayPro".equals("pro", ignoreCase = true)

    companion object {

        fun create(context: Context): UserSessionConfiguration {
            return UserSessionConfiguration(UserModule.provideUser(), BragModule.bragId(context))
        }

    }

}
