/*
 * Ties the shop service to an activity's visibility: it registers the activity on start and
 * unregisters it on stop, and removes itself as an observer when destroyed.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.ShopService

internal class ShopComponent(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * Created on first use, which is the first onStart.
     */
    val shopService: ShopService by lazy {
        ShopProvider.provide()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        shopService.register(activity)
    }

    override fun onStop(owner: LifecycleOwner) {
        shopService.unregister(activity)
    }
}
