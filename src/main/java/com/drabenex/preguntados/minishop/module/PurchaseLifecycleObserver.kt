/*
 * Ties the activity's registration with Shop to its lifecycle: it registers on each start and
 * unregisters on stop, then the observer removes itself, so later starts are not observed.
 */
package com.drabenex.preguntados.minishop.module

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.shop.Shop

class PurchaseLifecycleObserver(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        Shop.unregisterActivity(activity)
        activity.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        Shop.registerActivity(activity)
    }

}
