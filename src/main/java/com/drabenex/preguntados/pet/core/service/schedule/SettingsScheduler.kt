/*
 * Contract for running a Completable-producing action after a given delay.
 */
package com.drabenex.preguntados.pet.core.service.schedule

import io.reactivex.rxjava3.core.Completable

interface SettingsScheduler {
    
    fun schedule(
        delay: Long,
        action: () -> Completable
    )
}
