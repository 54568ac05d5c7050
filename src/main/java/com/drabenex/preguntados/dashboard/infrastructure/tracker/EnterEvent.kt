/*
 * Immutable value pairing a NavigationInfo with a feature status event and the visible tab index.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent

data class EnterEvent(val navigationInfo: NavigationInfo, val featureStatusEvent: FeatureStatusEvent, val visibleTabIndex: Int)
