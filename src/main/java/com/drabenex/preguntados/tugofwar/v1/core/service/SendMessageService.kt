package com.drabenex.preguntados.tugofwar.v1.core.service

import ht.b_2

interface SendMessageService {
    /**
     * The message is a raw String, and the outcome comes back as b_2.
     */
    fun send(message: String): b_2
}
