package com.drabenex.extrachance

import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent
import ht.u_2
import ju.d

class ExtraChanceEvents {
    /**
     * notify is internal, so only this module pushes events. observe returns this same instance.
     */
    private val subject = d.create<ExtraChanceEvent>()

    internal fun notify(event: ExtraChanceEvent) {
        subject.onNext(event)
    }

    fun observe(): u_2<ExtraChanceEvent> =
        subject
}
