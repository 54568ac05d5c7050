package com.drabenex.preguntados.tugofwar.v1.core.service

import io.reactivex.rxjava3.core.Completable

interface SendMessageService {
    /**
     * The message is a raw String, and the outcome comes back as Completable.
     */
    fun send(message: String): Completable
}
