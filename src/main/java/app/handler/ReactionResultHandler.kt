/*
 * Lambda-implementable callback delivering a UserMessage or a SendbirdException, both nullable.
 */
package app.handler

import chat.message.UserMessage
import exception.SendbirdException

fun interface ReactionResultHandler {
    fun onReactionResult(reaction: UserMessage?, e: SendbirdException?)
}
