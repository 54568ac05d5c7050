/*
 * Declares a connection that holds EventListener registrations and can connect, disconnect, send a
 * payload with a request id, and send a SendCommand. The send methods may throw SdkException.
 */
package connection3

import app.core.ListenerRegistry
import app.util.Either
import exception.SdkException
import socket.command.SendCommand

interface Connection: ListenerRegistry<EventListener>  {
  fun disconnect()

  enum class State2 {
    IDLE,
    CLOSED,
    CONNECTING,
    CONNECTED
  }

  fun connect6()

  /**
   * The payload is either a pair of strings or a single string, and a string is returned.
   */
  @Throws(SdkException::class)
  fun sendRequest(payload: Either<Pair<String, String>, String>, requestId: String): String
  @Throws(SdkException::class)
  fun send3(command: SendCommand)
}
