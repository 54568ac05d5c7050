/*
 * Builds MainViewModel for ViewModelProvider, taking each dependency from Factory and passing the
 * stored context to the creators that take one. create ignores modelClass and casts the result to
 * T.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.pet.infrastructure.Factory

class MainViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The arguments are matched by position: createTrackPetStarted fills registerPetStarted
        // and createTrackPetLoaded fills registerPetLoaded.
        return MainViewModel(
            Factory.createInitialConfigurationService(context),
            Factory.createObserveStatus(),
            Factory.createAnalytics(context),
            Factory.createErrorService(context),
            Factory.createIsTimeAnalyzingEnabled(),
            Factory.createTrackPetStarted(context),
            Factory.createTrackPetLoaded(context),
            Factory.createNotifyEnterPet()
        ) as T
    }
}
