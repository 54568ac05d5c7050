/*
 * Suspending hook that moves the app to the screen named by a route string.
 */
package com.drabenex.flashmatch.domain.presentation

interface NavigationClient {

    suspend fun navigate(route: String)
}
