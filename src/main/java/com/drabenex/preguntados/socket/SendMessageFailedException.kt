/*
 * Thrown by Socket.send when no open socket accepts the message.
 */
package com.drabenex.preguntados.socket

class SendMessageFailedException :
    RuntimeException("Web socket is closing/closed or cancelled")
