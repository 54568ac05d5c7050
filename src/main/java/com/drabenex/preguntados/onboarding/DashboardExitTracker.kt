package com.drabenex.preguntados.onboarding

/**
 * Tracks that the user leaves the dashboard from the onboarding (the app hands it in).
 */
interface DashboardExitTracker {
    operator fun invoke()
}
