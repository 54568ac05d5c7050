/*
 * Wraps an access point badge, which may be null, as an update event.
 */
package com.drabenex.piggybank.presentation.accesspoint

import com.drabenex.piggybank.core.AccessPointBadge

data class UpdateEvent(val accessPointBadge: AccessPointBadge?)
