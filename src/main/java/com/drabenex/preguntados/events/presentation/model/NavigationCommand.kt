/*
 * Immutable value holding a deeplink URL string, compared by content.
 */
package com.drabenex.preguntados.events.presentation.model

data class NavigationCommand(val deeplinkUrl: String)
