/*
 * Exposes the current user's id, photo URL and session tag through the UserInfo interface, reading
 * them live from the user object fetched once at construction.
 */
package com.drabenex.preguntados.profile.infrastructure.domain

import com.drabenex.preguntados.profile.core.domain.UserInfo
import com.drabenex.preguntados.user.User
import com.drabenex.preguntados.user.UserModule

internal class ProfileUserInfo : UserInfo {

    private val user: User = UserModule.provideUser()

    override val id: String
        get() = user.id

    override var photoUrl: String?
        get() = user.photoUrl
        set(value) {
            user.photoUrl = value
        }

    override val tag: String
        get() = user.session.tag
}
