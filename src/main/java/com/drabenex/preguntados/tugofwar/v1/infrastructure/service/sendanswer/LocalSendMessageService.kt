package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer

import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import ju.d

/**
 * Nothing leaves the device: sent messages are only handed to observeMessages subscribers.
 */
class LocalSendMessageService : SendMessageService {

    private val messageRepeater: d<String> = d.c<String>()

    fun observeMessages(): Observable<String> = messageRepeater

    override fun send(message: String): Completable {
        return Completable.B { messageRepeater.onNext(message) }
    }

}
