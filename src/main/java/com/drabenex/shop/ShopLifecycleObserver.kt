/*
 * Registers the activity with Shop on start and unregisters it on stop, then detaches itself.
 */
package com.drabenex.shop

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ShopLifecycleObserver(
    private val activity: ComponentActivity
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Shop.registerActivity(activity)
    }

    override fun onStop(owner: LifecycleOwner) {
        Shop.unregisterActivity(activity)
        // Because the observer removes itself here, a later onStart is not seen unless
        // enablePurchase is called again.
        activity.lifecycle.removeObserver(this)
    }
}
