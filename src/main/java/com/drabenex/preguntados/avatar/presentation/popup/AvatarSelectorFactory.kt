/*
 * Wires a selector presenter to its view with analytics, a selected-avatar repository and the user
 * module.
 */
package com.drabenex.preguntados.avatar.presentation.popup

import android.content.Context
import com.drabenex.preguntados.avatar.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.avatar.infrastructure.factory.RepositoryFactory
import com.drabenex.preguntados.user.UserModule

object AvatarSelectorFactory {

    /**
     * SelectorContentView passes its application context here. That context is the one handed to
     * the repository factory.
     */
    fun createPresenter(view: AvatarSelector.View, context: Context): AvatarSelector.Presenter {
        return SelectorPresenter(
            view = view,
            analytics = AnalyticsFactory.createAnalytics(),
            selectedAvatarRepository = RepositoryFactory.selectedAvatarRepository(context),
            userModule = UserModule
        )
    }
}
