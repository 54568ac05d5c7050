package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer

import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import ht.b_2
import ht.u_2
import ju.d

/**
 * Nothing leaves the device: sent messages are only handed to observeMessages subscribers.
 */
class LocalSendMessageService : SendMessageService {

    private val messageRepeater: d<String> = d.c<String>()

    fun observeMessages(): u_2<String> = messageRepeater

    override fun send(message: String): b_2 {
        return b_2.B { messageRepeater.onNext(message) }
    }

}
