/*
 * Builds a SplashPresenter wired to a credentials-backed session checker, an age-restriction
 * service created from the context, the toggles service and a voice-over check.
 */
package com.drabenex.preguntados.splash.presentation.factory

import android.content.Context
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionFactory
import com.drabenex.preguntados.splash.core.domain.action.UserSessionChecker
import com.drabenex.preguntados.splash.infrastructure.ServiceFactory
import com.drabenex.preguntados.splash.presentation.SplashPresenter
import com.drabenex.preguntados.splash.presentation.SplashView
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.utils.voiceover.VoiceOverUtils

object SplashViewFactory {
    /**
     * Lets Java callers invoke providePresenter directly on SplashViewFactory.
     */
    @JvmStatic
    fun providePresenter(view: SplashView, context: Context): SplashPresenter {
        // Voice-over is passed as a lambda over the given context, so it is read each time the
        // presenter asks rather than once at construction.
        return SplashPresenter(
                view = view,
                userSessionChecker = UserSessionChecker(ServiceFactory.provideCredentialsService()),
                ageRestrictionService = AgeRestrictionFactory.createService(context),
                togglesService = TogglesModule.getTogglesService(),
                isVoiceOverEnabled = { VoiceOverUtils.isVoiceOverEnabled(context) }
        )
    }
}
