/*
 * Registers the owning activity with the shop service on start and unregisters it on stop.
 */
package com.drabenex.preguntados.ui.dashboard.observer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.drabenex.preguntados.shop.ShopService

/**
 * The provider is invoked on every callback, so the service is fetched on demand rather than held.
 */
class PurchaseLifecycleObserver(private val service: () -> ShopService ) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The owner must be a FragmentActivity, or this cast throws.
        service().register(owner as FragmentActivity)
    }

    override fun onStop(owner: LifecycleOwner) {
        service().unregister(owner as FragmentActivity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
