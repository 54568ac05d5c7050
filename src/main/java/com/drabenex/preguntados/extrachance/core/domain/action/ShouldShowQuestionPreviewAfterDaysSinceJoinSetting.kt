/*
 * Decides the preview from the stored app config: shown unless the user has joined for no more
 * days than the configured threshold.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO

class ShouldShowQuestionPreviewAfterDaysSinceJoinSetting(private val persistenceManager: DtoPersistenceManager)
    : ShouldShowQuestionPreview {

    override operator fun invoke(): Boolean {
        val appConfigDto = getAppConfig()

        // Missing config or unset threshold means show. Example: daysSinceJoin 5 with threshold 3
        // gives true; daysSinceJoin 3 with threshold 3 gives false, since the comparison is
        // strict.
        return appConfigDto == null
                || !isSecondChancePreviewDaysSet(appConfigDto)
                || appConfigDto.daysSinceJoin > appConfigDto.daysWithoutSecondChancePreview
    }

    private fun getAppConfig() =
        persistenceManager.getDto(APP_CONFIG_DTO_KEY, PreguntadosAppConfigDTO::class.java)

    private fun isSecondChancePreviewDaysSet(appConfigDto: PreguntadosAppConfigDTO) =
        appConfigDto.daysWithoutSecondChancePreview != null

    companion object {
        private const val APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG"
        private const val SHOW_QUESTION_PREVIEW = true
    }
}
