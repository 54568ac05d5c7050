package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import ht.b_2

class SocketSendMessageService(private val socketService: RxSocket) : SendMessageService {

    /**
     * Hands back the socket's own b_2 unchanged, with no retry or tracking added.
     */
    override fun send(message: String): b_2 {
        return socketService.send(message)
    }

}
