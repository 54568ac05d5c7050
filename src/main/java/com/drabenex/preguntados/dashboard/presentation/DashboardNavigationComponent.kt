/*
 * Starts the dashboard navigation observer once, when the lifecycle it is attached to reaches its
 * created state.
 */
package com.drabenex.preguntados.dashboard.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.dashboard.core.action.DashboardNavigationObserver

class DashboardNavigationComponent(private val observer: DashboardNavigationObserver) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        observer.observe()
    }
}
