/*
 * Prepares pet state: settings are refreshed before the status is read, and each observed status
 * triggers notification and status-update scheduling before it is passed on.
 */
package com.drabenex.preguntados.pet.core.domain.service

import com.drabenex.preguntados.pet.core.action.notification.ScheduleNotification
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.action.status.ObserveStatus
import com.drabenex.preguntados.pet.core.action.status.ScheduleUpdateStatus
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.RefreshSettingsService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class InitialConfigurationService(private val getStatus: GetStatus,
                                  private val refreshSettingsService: RefreshSettingsService,
                                  private val observeStatus: ObserveStatus,
                                  private val scheduleUpdateStatus: ScheduleUpdateStatus,
                                  private val scheduleNotification: ScheduleNotification) {

    /**
     * andThen subscribes to the status Single only after the refresh completes, so a refresh error
     * ends the chain without reading status.
     */
    fun getConfiguration(): Single<Status> = refreshSettingsService.refresh().andThen(getStatus())

    fun observeConfigurationStatus(): Observable<Status> = observeStatus.invoke()
            .flatMap {
                scheduleNotification.invoke()
                scheduleUpdateStatus.invoke()
                Observable.just(it)
            }

}
