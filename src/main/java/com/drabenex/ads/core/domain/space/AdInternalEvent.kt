/*
 * Carries an event type plus an ad unit id; both checks compare only the type.
 */
package com.drabenex.ads.core.domain.space

data class AdInternalEvent(val type: AdSpaceEventType, val adUnitId: String) {

    fun hasType(type: AdSpaceEventType): Boolean {
        return type == this.type
    }

    /**
     * Called with no types, this returns false.
     */
    fun hasAnyTypeOf(vararg types: AdSpaceEventType): Boolean {
        return types.contains(type)
    }
}
