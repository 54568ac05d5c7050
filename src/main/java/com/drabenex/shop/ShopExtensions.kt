/*
 * Lets an activity or fragment hook shop registration onto its lifecycle.
 */
package com.drabenex.shop

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun ComponentActivity.enablePurchase() {
    lifecycle.addObserver(ShopLifecycleObserver(this))
}

/**
 * Does nothing and returns null while the fragment has no activity.
 */
fun Fragment.enablePurchase() = activity?.enablePurchase()
