/*
 * Contract that navigates to a destination given as a deep link string.
 */
package com.drabenex.preguntados.onboarding.domain.service

interface DeepLinkNavigator {
    fun navigate(deepLink: String)
}
