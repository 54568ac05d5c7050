/*
 * Opens an onboarding deep link inside this app. It first checks that some activity in the app's
 * own package handles the link and fails with IllegalArgumentException otherwise. It then
 * publishes a navigation event with the onboarding source and the link as destination, calls the
 * dashboard exit tracker, and starts the activity.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.onboarding.DashboardExitTracker
import com.drabenex.preguntados.onboarding.domain.service.DeepLinkNavigator

internal class OnboardingDeepLinkNavigator(
    private val context: Context,
    private val eventBus: EventBus,
    private val dashboardExitTracker: DashboardExitTracker
) : DeepLinkNavigator {

    override fun navigate(deepLink: String) {
        // The check runs before any event or tracking, so an unresolvable link leaves no side
        // effects.
        require(canResolve(deepLink)) {
            "Unable to resolve deeplink $deepLink"
        }
        notifyNavigation(deepLink)
        dashboardExitTracker()
        openDeepLink(deepLink)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun canResolve(deepLink: String): Boolean {
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
            // Restricting resolution to the app's own package keeps this check in step with what
            // openDeepLink will start.
            setPackage(context.packageName)
        }
        return intent.resolveActivity(packageManager) != null
    }

    private fun notifyNavigation(deepLink: String) {
        eventBus.notify(
            EventBusEvent(
                NAVIGATION_EVENT,
                EventBusPayload().apply {
                    put(SOURCE, ONBOARDING_SOURCE)
                    put(DESTINATION, deepLink)
                }
            )
        )
    }

    private fun openDeepLink(deepLink: String) {
        val uri = Uri.parse(deepLink)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(context.packageName)
            // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP removes activities
            // above an existing instance of the target in its task.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
    }

    private companion object {
        private const val NAVIGATION_EVENT = "navigation"
        private const val SOURCE = "source"
        private const val DESTINATION = "destination"
        private const val ONBOARDING_SOURCE = "onboarding"
    }
}
