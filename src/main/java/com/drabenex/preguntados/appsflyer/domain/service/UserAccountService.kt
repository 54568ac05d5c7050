/*
 * Tells whether a user is logged in, treating any positive account id as logged in and zero or
 * negative as not.
 */
package com.drabenex.preguntados.appsflyer.domain.service

import com.drabenex.preguntados.user.service.UserAccount

class UserAccountService(private val userAccount: UserAccount) {

    fun isUserLogged(): Boolean =
            userAccount.userId > 0L

}
