/*
 * Holds a connection-state observer weakly, and get returns null once it has been collected.
 */
package com.drabenex.amazon_ivs.chat

import java.lang.ref.WeakReference

class WeakChatConnectionStateObserver(observer: ChatConnectionStateObserver) {
    private val reference = WeakReference(observer)

    fun get(): ChatConnectionStateObserver? = reference.get()
}
