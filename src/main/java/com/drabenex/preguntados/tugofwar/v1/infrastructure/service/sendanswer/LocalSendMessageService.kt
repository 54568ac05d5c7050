/*
 * Loops sent messages back in-process: send pushes each message into a subject that
 * observeMessages hands out to listeners.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer

import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class LocalSendMessageService : SendMessageService {

    private val messageRepeater: PublishSubject<String> = PublishSubject.create<String>()

    fun observeMessages(): Observable<String> = messageRepeater

    override fun send(message: String): Completable {
        // Deferred: nothing is emitted until the Completable is subscribed, and each subscription
        // emits the message again.
        return Completable.fromAction { messageRepeater.onNext(message) }
    }

}
