/*
 * Runs ClearDynamicLinkAction each time the observed lifecycle owner stops, but only when
 * userIdProvider returns a non-empty id. The provider is called again on every stop.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.dynamiclinks.domain.action.ClearDynamicLinkAction

class DynamicLinksLifecycleObserver(
    private val userIdProvider: () -> String,
    private val clearDynamicLinkAction: ClearDynamicLinkAction
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (userIdProvider().isNotEmpty()) {
            clearDynamicLinkAction.execute().subscribe()
        }
    }
}
