/*
 * Exposes the injected user's id through a callable invoke operator.
 */
package com.drabenex.flashmatch.domain

import com.drabenex.preguntados.user.User

class UserIdProvider(private val user: User) {
    operator fun invoke(): String = user.id
}
