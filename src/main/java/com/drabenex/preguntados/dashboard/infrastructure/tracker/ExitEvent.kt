/*
 * Immutable value carrying only a NavigationInfo, without the status and tab data EnterEvent
 * holds.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

data class ExitEvent(val navigationInfo: NavigationInfo)
