/*
 * Checks whether an id matches the current user's id, which is fetched on every call.
 */
package com.drabenex.preguntados.profile.core.action

class IsCurrentUser(private val getUserId: () -> String) {
    operator fun invoke(userId: String) = getUserId() == userId
}
