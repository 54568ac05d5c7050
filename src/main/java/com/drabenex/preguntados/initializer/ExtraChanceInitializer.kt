/*
 * Gives the extra-chance module three providers that adapt app services to the module's
 * interfaces. Each property has a getter with no backing field, so every access builds a new
 * adapter. init receives lambdas that read those properties, so each time a lambda is called it
 * returns a fresh object.
 */
package com.drabenex.preguntados.initializer

import com.drabenex.extrachance.ExtraChanceModule
import com.drabenex.extrachance.core.domain.action.ExtraChanceIsNextQuestionPreviewEnabled
import com.drabenex.extrachance.core.service.ExtraChanceInventoryService
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAnalyticsTracker
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory
import com.drabenex.preguntados.extrachance.core.analytics.PreguntadosDelegateAnalyticsTracker
import com.drabenex.preguntados.extrachance.core.domain.action.PreguntadosDelegateIsNextQuestionPreviewEnabled
import com.drabenex.preguntados.extrachance.infrastructure.service.PreguntadosDelegateInventoryService
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory

private val inventoryService2: ExtraChanceInventoryService
    get() = PreguntadosDelegateInventoryService(
        UserInventoryProviderFactory.createInventoryService()
    )

/**
 * isNextQuestionEnabled is read each time this getter runs, not once at startup.
 */
private val nextQuestionPreviewEnabled: ExtraChanceIsNextQuestionPreviewEnabled
    get() = PreguntadosDelegateIsNextQuestionPreviewEnabled(
        ClassicModeViewFactory.isNextQuestionEnabled()
    )

private val analyticsTracker: ExtraChanceAnalyticsTracker
    get() = PreguntadosDelegateAnalyticsTracker(ExtraChanceFactory.createAnalyticsTracker())

fun initializeExtraChance() {
    // Lambdas rather than values defer each construction until the module calls for that
    // dependency.
    ExtraChanceModule.init(
        { inventoryService2 },
        { nextQuestionPreviewEnabled },
        { analyticsTracker }
    )
}
