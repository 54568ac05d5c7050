/*
 * Discards every tracked event and its parameters, and is used by DummyAssetsProvider in place of
 * tracking.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.provider

import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService

class DummyTrackerService : TrackerService {

    override fun trackWithParams(events: String, params: Map<String, String>) {
        // NOOP
    }

}
