/*
 * Builds an ElixirPresenter for a given view. Its use cases, repository, economy service and
 * analytics come from the shared Factory, and its error handler is resolved from the given
 * context. ElixirContentView calls this from its constructor, and the class itself adds no
 * overrides to NewInstanceFactory.
 */
package com.drabenex.preguntados.survivalarena.presentation.elixir

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class ElixirFactory : ViewModelProvider.NewInstanceFactory() {

    companion object {
        fun createPresenter(view: Elixir.View, context: Context): ElixirPresenter {
            return ElixirPresenter(
                view = view,
                getGameConfig = Factory.createGetGameConfig(),
                consumeElixir = Factory.createConsumeElixir(),
                elixirConfigurationRepository = Factory.elixirConfigurationRepository,
                economyService = Factory.createEconomyService(),
                analytics = Factory.createAnalytics(),
                errorHandler = ErrorHandlerProvider.getErrorHandler(context)
            )
        }
    }
}
