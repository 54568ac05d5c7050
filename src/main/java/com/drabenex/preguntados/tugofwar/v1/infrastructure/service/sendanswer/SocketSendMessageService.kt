package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import io.reactivex.rxjava3.core.Completable

class SocketSendMessageService(private val socketService: RxSocket) : SendMessageService {

    /**
     * Hands back the socket's own Completable unchanged, with no retry or tracking added.
     */
    override fun send(message: String): Completable {
        return socketService.send(message)
    }

}
