/*
 * User record shared between actions, with a mutable photo URL that may be null.
 */
package com.drabenex.preguntados.profile.core.domain

interface UserInfo {
    val id: String

    val tag: String

    var photoUrl: String?
}
