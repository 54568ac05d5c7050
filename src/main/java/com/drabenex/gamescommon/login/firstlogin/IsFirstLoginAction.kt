/*
 * Answers whether the first login is still pending by reading the repository.
 */
package com.drabenex.gamescommon.login.firstlogin

class IsFirstLoginAction(private val firstLoginRepository: FirstLoginRepository) {

    operator fun invoke(): Boolean {
        return firstLoginRepository.get()
    }
}
