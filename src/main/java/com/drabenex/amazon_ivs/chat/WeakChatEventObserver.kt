/*
 * Holds a chat event observer weakly, and get yields null after collection.
 */
package com.drabenex.amazon_ivs.chat

import java.lang.ref.WeakReference

class WeakChatEventObserver(observer: ChatEventObserver) {
    private val weakReference = WeakReference(observer)

    fun get(): ChatEventObserver? = weakReference.get()
}
