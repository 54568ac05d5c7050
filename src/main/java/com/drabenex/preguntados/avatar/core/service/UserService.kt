/*
 * Gets the current user's name from UserModule; the name may be null.
 */
package com.drabenex.preguntados.avatar.core.service

import com.drabenex.preguntados.user.UserModule

class UserService(private val userModule: UserModule) {
    fun getUserName(): String? = userModule.provideUser().name
}
