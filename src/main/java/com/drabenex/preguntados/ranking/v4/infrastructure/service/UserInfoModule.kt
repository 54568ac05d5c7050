package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.user.UserModule

/**
 * The signed-in user's id, read on every access so that keys follow a user switch.
 */
class UserInfoModule {
    val id: String
        get() = UserModule.provideUser().id
}
