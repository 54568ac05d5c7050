/*
 * Builds the extra-chance and question-preview objects for classic single mode. It draws on
 * services that are created lazily and shared, and on a named preferences store. A toggle is read
 * on each call, and it decides which preview rule goes into IsNextQuestionPreviewEnabled. One rule
 * is based on days since joining. The other is based on an installation date kept under the same
 * preferences name that firstInstallListener saves to.
 */
package com.drabenex.preguntados.classic.single.presentation

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.classic.single.domain.action.IsNextQuestionPreviewEnabled
import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService
import com.drabenex.preguntados.classic.single.infrastructure.service.ModuleExtraChanceService
import com.drabenex.preguntados.extrachance.core.domain.action.SaveInstallationDate
import com.drabenex.preguntados.extrachance.core.domain.action.ShouldShowQuestionPreview
import com.drabenex.preguntados.extrachance.core.domain.action.ShouldShowQuestionPreviewAfterDaysSinceJoinSetting
import com.drabenex.preguntados.extrachance.core.domain.action.ShouldShowQuestionPreviewAfterInstallationSetting
import com.drabenex.preguntados.extrachance.core.listener.ExtraChanceConversionListener
import com.drabenex.preguntados.extrachance.infrastructure.repository.InstallationSharedPreferencesRepository
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl

object ClassicModeViewFactory {

    val extraChanceService : ExtraChanceService by lazy { ModuleExtraChanceService() }
    private val toggleService: TogglesService by lazy { TogglesModule.getTogglesService() }
    private val persistenceManager: DtoPersistenceManager by lazy { DtoPersistenceManagerInstanceProvider.provide() }

    /**
     * This is a getter, so each read builds a new listener and a new repository; nothing here is
     * cached.
     */
    @JvmStatic
    val firstInstallListener: ExtraChanceConversionListener
        get() = ExtraChanceConversionListener(SaveInstallationDate(installationSharedPreferencesRepository()))

    /**
     * Each call creates a new repository over the same preferences name. The listener's writes and
     * the preview rule's reads therefore use the same stored data, even though the objects are
     * different.
     */
    @JvmStatic
    fun installationSharedPreferencesRepository(): InstallationSharedPreferencesRepository =
        InstallationSharedPreferencesRepository(
            LocalPreferencesImpl(
                AndroidComponentsFactory.provideContext(),
                "next_question_shared_preferences"
            )
        )

    @JvmStatic
    fun isNextQuestionEnabled(): IsNextQuestionPreviewEnabled =
        IsNextQuestionPreviewEnabled(createQuestionPreview())


    /**
     * The toggle is read again on every call, so a change to it takes effect the next time
     * isNextQuestionEnabled runs.
     */
    private fun isExtraChanceDaysSinceJoinEnabled(): Boolean =
        toggleService.find("is_extra_chance_days_since_join_enabled", false).isEnabled

    private fun createQuestionPreview(): ShouldShowQuestionPreview = if (isExtraChanceDaysSinceJoinEnabled()) {
        ShouldShowQuestionPreviewAfterDaysSinceJoinSetting(persistenceManager)
    } else {
        // Only the installation-based rule needs the repository, so it is built only in this
        // branch.
        val installationRepository = installationSharedPreferencesRepository()
        ShouldShowQuestionPreviewAfterInstallationSetting(
            installationRepository,
            persistenceManager
        )
    }

}
