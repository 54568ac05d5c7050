/*
 * Update payload holding an access point badge, which may be null.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint

import com.drabenex.piggybank.v1.core.AccessPointBadge

internal data class UpdateEvent(val accessPointBadge: AccessPointBadge?)
