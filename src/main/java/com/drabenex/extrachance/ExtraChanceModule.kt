/*
 * Service locator for the extra-chance feature. The host app passes three provider lambdas to
 * init, and the internal provide methods invoke them on every call without caching the results.
 * The public provide methods delegate to ExtraChanceFactory or choose a dialog fragment. init must
 * run before any internal provider is used, because reading an unset lateinit field throws.
 */
package com.drabenex.extrachance

import androidx.fragment.app.DialogFragment
import com.drabenex.extrachance.core.ExtraChanceFactory
import com.drabenex.extrachance.core.domain.action.ExtraChanceIsNextQuestionPreviewEnabled
import com.drabenex.extrachance.core.domain.action.GetExtraChanceQuestion
import com.drabenex.extrachance.core.domain.action.SaveExtraChance
import com.drabenex.extrachance.core.service.ExtraChanceInventoryService
import com.drabenex.extrachance.core.service.ExtraChancePlacement
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAnalyticsTracker
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.infrastructure.repository.ExtraChanceInMemoryImageRepository
import com.drabenex.extrachance.presentation.view.ExtraChanceFragment
import com.drabenex.extrachance.presentation.view.nextQuestion.ExtraChanceNextQuestionPreviewFragment

object ExtraChanceModule {

    private lateinit var inventoryServiceProvider: Function0<ExtraChanceInventoryService>
    private lateinit var questionPreviewEnabledProvider: Function0<ExtraChanceIsNextQuestionPreviewEnabled>
    private lateinit var analyticsTrackerProvider: Function0<ExtraChanceAnalyticsTracker>

    /**
     * JvmStatic lets Java callers invoke init directly on the class. Calling it again replaces all
     * three providers.
     */
    @JvmStatic
    fun init(
        inventoryServiceProvider: Function0<ExtraChanceInventoryService>,
        questionPreviewEnabledProvider: Function0<ExtraChanceIsNextQuestionPreviewEnabled>,
        analyticsTrackerProvider: Function0<ExtraChanceAnalyticsTracker>
    ) {
        this.inventoryServiceProvider = inventoryServiceProvider
        this.questionPreviewEnabledProvider = questionPreviewEnabledProvider
        this.analyticsTrackerProvider = analyticsTrackerProvider
    }

    fun isQuestionPreviewEnabled(): Boolean {
        // Unlike the other providers, this one reads the field only when it is set, so before init
        // the preview counts as disabled instead of throwing.
        val provider = if (::questionPreviewEnabledProvider.isInitialized) questionPreviewEnabledProvider else null
        // The first invoke builds the action and the second runs it. The elvis default supplies
        // false when no provider exists.
        return provider?.invoke()?.invoke() ?: false
    }

    fun provideExtraChanceEvents(): ExtraChanceEvents =
        ExtraChanceFactory.eventBus

    fun provideExtraChanceQuestion(): GetExtraChanceQuestion =
        ExtraChanceFactory.createGetExtraChanceQuestion()

    fun provideSaveExtraChance(): SaveExtraChance =
        ExtraChanceFactory.createSaveExtraChance()

    fun provideExtraChanceFragment(
        placement: ExtraChancePlacement,
        attributes: ExtraChanceAttributesToTrack
    ): DialogFragment =
        if (isQuestionPreviewEnabled()) {
            ExtraChanceNextQuestionPreviewFragment.newInstance(
                placement,
                attributes
            )
        } else {
            ExtraChanceFragment.newInstance(placement, attributes)
        }

    fun provideExtraChanceImageRepository(): ExtraChanceInMemoryImageRepository =
        ExtraChanceFactory.provideExtraChanceImageRepository()

    /**
     * Throws UninitializedPropertyAccessException if init has not run, and otherwise returns
     * whatever the host's lambda builds on this call.
     */
    internal fun provideAnalyticsTracker(): ExtraChanceAnalyticsTracker =
        analyticsTrackerProvider.invoke()

    internal fun provideInventoryService(): ExtraChanceInventoryService =
        inventoryServiceProvider.invoke()

    internal fun provideIsNextQuestionPreviewEnabled(): ExtraChanceIsNextQuestionPreviewEnabled =
        questionPreviewEnabledProvider.invoke()
}
