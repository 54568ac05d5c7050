/*
 * Ties PetEventObserver to a lifecycle: it observes between onStart and onStop, and it removes
 * itself from the lifecycle on destroy so it is not called again.
 */
package com.drabenex.preguntados.pet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class PetEventObserverComponent(
    private val observer: PetEventObserver
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        observer.observe()
    }

    override fun onStop(owner: LifecycleOwner) {
        observer.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
