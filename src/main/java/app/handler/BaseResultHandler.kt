/*
 * Lambda-implementable callback delivering a FileMessage2 or a SendbirdException, both nullable.
 */
package app.handler

import chat.message.FileMessage2
import exception.SendbirdException

fun interface BaseResultHandler {
    fun onObjectResult(fileLink: FileMessage2?, e: SendbirdException?)
}
