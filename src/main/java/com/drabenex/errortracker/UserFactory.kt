/*
 * Builds a tracker user from just an id, leaving the other fields null.
 */
package com.drabenex.errortracker

object UserFactory {

    @JvmStatic
    fun fromId(id: String): User {
        return User(id)
    }
}
