package com.drabenex.gamescommon.notification.core.action

import com.drabenex.gamescommon.notification.INotificationRegister
import com.drabenex.gamescommon.notification.core.TokenRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

class GenerateNotificationToken(
    private val notificationRegister: INotificationRegister,
    private val tokenRepository: TokenRepository,
) {
    fun execute(): Maybe<String> =
        getOrRegisterToken().subscribeOn(Schedulers.io()).onErrorComplete()

    // A stored token fails with AlreadyRegisteredToken; only when none is stored a new one is registered.
    private fun getOrRegisterToken(): Maybe<String> = getLocalTokenMaybe().flatMap {
        Maybe.error<String>(
            AlreadyRegisteredToken(it)
        )
    }
        .switchIfEmpty(registerToken())

    /**
     * A newly registered token is not written to tokenRepository in this class.
     */
    private fun registerToken(): Maybe<String> = notificationRegister.register().toMaybe()

    /**
     * The absent branch completes with no value, and only that lets the registration fallback run.
     */
    private fun getLocalTokenMaybe(): Maybe<String> =
        Maybe.create { emitter -> tokenRepository.getToken().executeIfAbsent { emitter.onComplete() }.executeIfPresent(emitter::onSuccess) }
}
