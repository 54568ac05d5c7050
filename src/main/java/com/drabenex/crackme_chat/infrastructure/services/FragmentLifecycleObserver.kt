/*
 * Turns lifecycle start and stop events into foreground and background callbacks. A stop is
 * ignored while the listener reports an activity transition in progress. With no listener, every
 * stop counts as backgrounding.
 */
package com.drabenex.crackme_chat.infrastructure.services

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentLifecycleObserver(
    private val onAppBackgrounded: () -> Unit,
    private val onAppForegrounded: () -> Unit,
    private val transitionListener: ActivityTransitionListener?,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        onAppForegrounded()
    }

    override fun onStop(owner: LifecycleOwner) {
        val transitionInProgress = transitionListener?.isActivityTransitionInProgress() ?: false

        if (transitionInProgress) {
            return
        }

        onAppBackgrounded()
    }

}
