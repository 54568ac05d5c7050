package com.drabenex.gamescommon.notification.core.action

import com.drabenex.gamescommon.notification.INotificationRegister
import com.drabenex.gamescommon.notification.core.TokenRepository
import ht.l_2
import iu.a_2

class GenerateNotificationToken(
    private val notificationRegister: INotificationRegister,
    private val tokenRepository: TokenRepository,
) {
    fun execute(): l_2<String> =
        getOrRegisterToken().A(a_2.c()).B()

    // A stored token fails with AlreadyRegisteredToken; only when none is stored a new one is registered.
    private fun getOrRegisterToken(): l_2<String> = getLocalTokenMaybe().q {
        l_2.n<String>(
            AlreadyRegisteredToken(it)
        )
    }
        .M(registerToken())

    /**
     * A newly registered token is not written to tokenRepository in this class.
     */
    private fun registerToken(): l_2<String> = notificationRegister.register().P()

    /**
     * The b branch completes with no value, and only that lets the registration fallback run.
     */
    private fun getLocalTokenMaybe(): l_2<String> =
        l_2.d { emitter -> tokenRepository.getToken().b { emitter.onComplete() }.c(emitter::onSuccess) }
}
