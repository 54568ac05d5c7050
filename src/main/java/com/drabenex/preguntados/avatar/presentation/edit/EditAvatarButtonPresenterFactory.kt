/*
 * Builds the edit-button presenter for a view, taking the toggle service and analytics from the
 * shared factories. EditAvatarButton calls it from its init block.
 */
package com.drabenex.preguntados.avatar.presentation.edit

import com.drabenex.preguntados.avatar.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.avatar.infrastructure.factory.ServiceFactory

internal object EditAvatarButtonPresenterFactory {

    fun create(view: EditAvatarButtonContract.View): EditAvatarButtonPresenter {
        return EditAvatarButtonPresenter(
            view, ServiceFactory.toggleService(), AnalyticsFactory.createAnalytics()
        )
    }
}
