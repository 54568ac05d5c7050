/*
 * Declares user-session queries: whether a user is logged in, and that user's numeric id.
 */
package com.drabenex.preguntados.toggles.domain.service

interface UserAccountService {

    fun isUserLogged(): Boolean

    fun findUserId(): Long
}
