/*
 * Wraps one deeplink URL string as a navigation request value.
 */
package com.drabenex.preguntados.menu.presentation.model

data class NavigationCommand(val deeplinkUrl: String)
