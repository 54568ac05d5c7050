/*
 * Exposes the mega-pack purchase update stream from MegaPackEvents unchanged, so subscribers
 * receive every MegaPackUpdate it emits.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.repository.MegaPackEvents
import io.reactivex.rxjava3.core.Observable

class ObserveMegaPackChanges(private val megaPackEvents: MegaPackEvents) {

    operator fun invoke(): Observable<MegaPackEvents.MegaPackUpdate> {
        return megaPackEvents.observePurchases()
    }
}
