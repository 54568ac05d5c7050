/*
 * Lifecycle factory that answers every create call, whatever class is requested, with the view
 * model returned by the dashboard module's Flutter dashboard provider.
 */
package com.drabenex.dashboard.presentation.viewmodel.flutter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.dashboard.di.DashboardModule

internal class FlutterDashboardViewModelFactory(
    private val context: Context,
    private val isInOnboarding: () -> Boolean
) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DashboardModule.provideFlutterDashboardViewModel() as T
    }
}
