/*
 * Keeps settings current in a loop: refresh runs updateSettings and then scheduleNextRefresh,
 * which gives the scheduler the stored settings' remainingMillisToReset and a reference to refresh
 * itself.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.action.settings.UpdateSettings
import com.drabenex.preguntados.pet.core.repository.SettingsRepository
import com.drabenex.preguntados.pet.core.service.schedule.SettingsScheduler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class RefreshSettingsService(
    private val updateSettings: UpdateSettings,
    private val settingsRepository: SettingsRepository,
    private val settingsScheduler: SettingsScheduler
) {

    // Schedules another refresh for when the stored settings reset; does nothing if none are stored.
    fun scheduleNextRefresh(): Completable =
        Maybe
            .fromCallable { settingsRepository.find() }
            .flatMapCompletable { settings ->
                Completable.fromCallable {
                    // Passing ::refresh means each scheduled run updates again and schedules the
                    // following run.
                    settingsScheduler.schedule(settings.remainingMillisToReset, ::refresh)
                }
            }

    /**
     * Scheduling starts only after the update completes; if the update errors, andThen skips
     * scheduleNextRefresh and no next refresh is scheduled.
     */
    fun refresh(): Completable =
        updateSettings()
            .andThen(scheduleNextRefresh())
}
