/*
 * Delivers one message together with a message list, or a SendbirdException; all three are
 * nullable.
 */
package app.handler

import chat.message.BaseMessage
import exception.SendbirdException

interface MessageWithListResultHandler {
    fun onMessageWithList(message: BaseMessage?, list: List<BaseMessage>?, e: SendbirdException?)
}
