/*
 * Creates LoginViewModel instances for a ViewModelProvider, taking its age restriction service,
 * toggles service, tracker and age-signals resolver from their factories and modules with the
 * given context.
 */
package com.drabenex.preguntados.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionFactory
import com.drabenex.preguntados.analytics.login.LoginTrackerFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.utils.voiceover.VoiceOverUtils

class LoginViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoginViewModel(
            AgeRestrictionFactory.createService(context),
            TogglesModule.getTogglesService(),
            LoginTrackerFactory.createLoginTogglesTracker(),
            { VoiceOverUtils.isVoiceOverEnabled(context) },
            AgeRestrictionFactory.createResolveAgeFromSignals(context)
        ) as T
}
