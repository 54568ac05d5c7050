/*
 * Receives a dispatched command and a callback to invoke once handling finishes.
 */
package eventdispatch

import app.url.Command

fun interface EventListener {
    fun onEvent(command: Command, callback: () -> Unit)
}
