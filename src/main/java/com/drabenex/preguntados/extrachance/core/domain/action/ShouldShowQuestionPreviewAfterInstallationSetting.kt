/*
 * Decides the preview from the stored installation timestamp and the app config threshold: shown
 * once more whole days than the threshold have passed since installation.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO
import com.drabenex.preguntados.extrachance.core.repository.InstallationPreferencesRepository
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ShouldShowQuestionPreviewAfterInstallationSetting(
        private val installationPreferencesRepository: InstallationPreferencesRepository,
        private val persistenceManager: DtoPersistenceManager) : ShouldShowQuestionPreview {

    override operator fun invoke(): Boolean {
        val installationDate = installationPreferencesRepository.get()
        val daysWithoutSecondChancePreview = getDaysWithoutSecondChancePreview()

        // Either value missing means show; the !! is reached only after the null check
        // short-circuits. Example: installed 10 days ago with threshold 7 gives true, 7 days gives
        // false.
        return daysWithoutSecondChancePreview == null
                || !isInstallationDateSet(installationDate)
                || daysSince(installationDate!!) > daysWithoutSecondChancePreview
    }

    private fun isInstallationDateSet(installationDate: Long?) =
            installationDate != null

    private fun daysSince(installationDate: Long): Long =
            TimeUnit.MILLISECONDS.toDays(abs(Calendar.getInstance().timeInMillis - installationDate))

    private fun getDaysWithoutSecondChancePreview(): Int? =
            persistenceManager.getDto(APP_CONFIG_DTO_KEY,
                    PreguntadosAppConfigDTO::class.java)?.daysWithoutSecondChancePreview

    companion object {
        private const val APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG"
        private const val INSTALLATION_DATE_IS_NOT_SET = true
    }
}
