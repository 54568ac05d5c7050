/*
 * Builds the in-app update objects by hand, with no caching, so each call returns new instances.
 * The filter service gets a CheckIfUpdating, and the presenter gets the given view plus a
 * ListenToUpdateProgress and a CompleteUpdate, all of which forward to AppUpdateManagerObserver.
 */
package com.drabenex.preguntados.inappupdates

import com.drabenex.preguntados.inappupdates.core.domain.CheckIfUpdating
import com.drabenex.preguntados.inappupdates.core.domain.CompleteUpdate
import com.drabenex.preguntados.inappupdates.core.domain.ListenToUpdateProgress
import com.drabenex.preguntados.inappupdates.infrastructure.InAppUpdatesPillFilterService
import com.drabenex.preguntados.inappupdates.presentation.InAppUpdatePillFactory
import com.drabenex.preguntados.inappupdates.presentation.InAppUpdatesPresenter
import com.drabenex.preguntados.inappupdates.presentation.InAppUpdatesView

object PreguntadosInAppUpdates {

    @JvmStatic
    fun provideInAppUpdatePillFactory() = InAppUpdatePillFactory()

    @JvmStatic
    fun provideInAppUpdatesPillFilterService() = InAppUpdatesPillFilterService(createCheckIfUpdating())

    @JvmStatic
    fun provideInAppUpdatesPresenter(inAppUpdatesView: InAppUpdatesView) =
        InAppUpdatesPresenter(inAppUpdatesView, createListenToUpdateProgress(), createCompleteUpdate())

    fun createCheckIfUpdating(): CheckIfUpdating = CheckIfUpdating()

    fun createCompleteUpdate(): CompleteUpdate = CompleteUpdate()

    fun createListenToUpdateProgress(): ListenToUpdateProgress = ListenToUpdateProgress()
}
