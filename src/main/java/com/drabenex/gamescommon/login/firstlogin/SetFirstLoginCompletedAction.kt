/*
 * Marks the first login as done, after which IsFirstLoginAction on the shared repository reads
 * false.
 */
package com.drabenex.gamescommon.login.firstlogin

class SetFirstLoginCompletedAction(private val firstLoginRepository: FirstLoginRepository) {

    operator fun invoke() {
        firstLoginRepository.set()
    }

}
