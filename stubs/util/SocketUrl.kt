// A stand-in for a missing piece of the chat SDK copy (util.getSocketUrl), written from its caller (ChatConnectionManager):
// the socket address of a connection; a receiver that is itself a socket address (ws:// or wss://) is used as it is.
package util

import app.util.FutureUtils

fun String?.getSocketUrl(appId: String): String =
    if (this != null && (startsWith("wss://") || startsWith("ws://"))) this else FutureUtils.getSocketUrl(appId)
