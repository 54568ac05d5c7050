/*
 * Builds a RewardsDialogPresenter for a view. It wires in the rewards action and analytics from
 * Factory, and the error handler obtained for the given context. Because the builder is a
 * companion function, callers use it without creating a factory instance.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class RewardsFactory : ViewModelProvider.NewInstanceFactory() {
    companion object {
        fun createPresenter(view: Rewards.View, context: Context) =
            RewardsDialogPresenter(
                view,
                Factory.createGetRewardsAction(),
                Factory.createAnalytics(),
                ErrorHandlerProvider.getErrorHandler(context),
            )
    }
}
