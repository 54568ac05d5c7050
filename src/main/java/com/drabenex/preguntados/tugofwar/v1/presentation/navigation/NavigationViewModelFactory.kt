/*
 * Builds NavigationViewModel for ViewModelProvider from the module's action and error factories,
 * sharing one analytics tracker between leaveGame and newError. It ignores modelClass and always
 * returns a NavigationViewModel, so it suits only that class. The unchecked cast satisfies the
 * generic return type.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.navigation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ActionFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ErrorFactory

class NavigationViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val tracker = AnalyticsFactory.analytics()
        return NavigationViewModel(
            observeServerEvents = ActionFactory.observeServerEvents(),
            observeNavigationEvents = ActionFactory.observeNavigationEvents(),
            observeError = ErrorFactory.observeError,
            leaveGame = ActionFactory.leaveGame(context, tracker),
            newError = ErrorFactory.newError(tracker)
        ) as T
    }
}
