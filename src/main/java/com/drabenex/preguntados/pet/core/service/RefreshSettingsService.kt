package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.action.settings.UpdateSettings
import com.drabenex.preguntados.pet.core.repository.SettingsRepository
import com.drabenex.preguntados.pet.core.service.schedule.SettingsScheduler
import ht.b_2
import ht.l_2

class RefreshSettingsService(
    private val updateSettings: UpdateSettings,
    private val settingsRepository: SettingsRepository,
    private val settingsScheduler: SettingsScheduler
) {

    // Schedules another refresh for when the stored settings reset; does nothing if none are stored.
    fun scheduleNextRefresh(): b_2 =
        l_2
            .v { settingsRepository.find() }
            .r { settings ->
                b_2.B {
                    // Passing ::refresh makes refresh and scheduleNextRefresh call each other, so
                    // refreshes repeat for as long as settings stay stored.
                    settingsScheduler.schedule(settings.remainingMillisToReset, ::refresh)
                }
            }

    /**
     * Settings are updated before the next refresh is scheduled.
     */
    fun refresh(): b_2 =
        updateSettings()
            .d(scheduleNextRefresh())
}
