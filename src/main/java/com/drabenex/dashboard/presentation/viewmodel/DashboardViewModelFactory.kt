/*
 * Supplies the dashboard view model to the lifecycle framework, building it through the dashboard
 * module with the stored context.
 */
package com.drabenex.dashboard.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.dashboard.di.DashboardModule

class DashboardViewModelFactory(private val context: Context) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            // Any other requested class falls through to the interface's default create.
            DashboardViewModel::class.java -> DashboardModule.provideViewModel(context)
            else -> super.create(modelClass)
        } as T
    }
}
