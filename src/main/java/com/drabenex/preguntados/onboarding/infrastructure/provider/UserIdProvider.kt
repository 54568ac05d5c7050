/*
 * Supplies the id of the User it was built with.
 */
package com.drabenex.preguntados.onboarding.infrastructure.provider

import com.drabenex.preguntados.user.User

class UserIdProvider(private val user: User) {

    fun provide(): String {
        return user.id
    }
}
