/*
 * Wraps a deeplink URL as a value; two commands are equal when their URLs are equal.
 */
package com.drabenex.preguntados.events.presentation.common.model

data class NavigationCommand(val deeplinkUrl: String)
