/*
 * Builds an AgeConfirmationViewModel for the view-model provider, wiring it to today's date, an
 * age-confirmation tracker, a restriction service built from the held context, the shared login
 * data source and the toggles service.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.preguntados.age.confirmation.infrastructure.AnalyticsFactory
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionFactory
import com.drabenex.preguntados.toggles.TogglesModule
import java.time.LocalDate

class AgeConfirmationViewModelFactory(
    val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every call builds an AgeConfirmationViewModel; now is
        // read once per call, so the view model keeps the date from when it was built.
        return AgeConfirmationViewModel(
            now = LocalDate.now(),
            tracker = AnalyticsFactory.createAgeConfirmationTracker(),
            ageRestrictionService = AgeRestrictionFactory.createService(context),
            loginDataSource = LoginDataSource.getInstance(),
            toggles = TogglesModule.getTogglesService()
        ) as T
    }
}
