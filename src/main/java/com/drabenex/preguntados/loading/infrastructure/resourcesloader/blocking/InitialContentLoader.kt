/*
 * Reads the app config from disk during loading and applies its onboarding state before loading
 * continues. load() runs findAppSettings on the IO dispatcher and waits for the config update. If
 * the config has onboarding data, the code tracks the stage and the onboarding and then stores the
 * onboarding status. Otherwise it marks onboarding as finished.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.blocking

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository
import com.drabenex.preguntados.loading.domain.exception.LoadingException
import com.drabenex.preguntados.loading.domain.resourcesloader.BlockingLoader
import com.drabenex.preguntados.loading.infrastructure.tracker.LoadingTracker
import com.drabenex.preguntados.onboarding.core.action.SetOnboardingStatus
import com.drabenex.preguntados.onboarding.domain.action.SetOnboardingFinished
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class InitialContentLoader(
    private val diskAppConfigRepository: DiskAppConfigRepository,
    private val setOnboardingFinished: SetOnboardingFinished,
    private val loadingTracker: LoadingTracker,
    private val setOnboardingStatus: SetOnboardingStatus
) : BlockingLoader {

    private fun applyOnboarding(config: PreguntadosAppConfig) {
        trackOnboardingStage(config)
        loadingTracker.trackUserOnboarding(true)
        setOnboardingStatus(config.onboarding)
    }

    /**
     * blockingGet parks the thread until the config update ends, which is why this runs on
     * Dispatchers.IO. Cancellation is rethrown unchanged so the coroutine still cancels. Any other
     * failure is wrapped in a LoadingException tagged SETTINGS.
     */
    private suspend fun findAppSettings() = withContext(Dispatchers.IO) {
        try {
            applySettings(diskAppConfigRepository.updateConfig().blockingGet())
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) {
                throw throwable
            }
            throw LoadingException(LoadingTracker.LoadingSource.SETTINGS, throwable)
        }
    }

    private fun finishOnboarding() = setOnboardingFinished()

    private fun hasOnboarding(config: PreguntadosAppConfig) = config.onboarding != null

    /**
     * A config with a null onboarding means there is nothing to show, so onboarding is recorded as
     * finished.
     */
    private fun applySettings(config: PreguntadosAppConfig) =
        if (hasOnboarding(config)) applyOnboarding(config)
        else finishOnboarding()

    private fun trackOnboardingStage(config: PreguntadosAppConfig) {
        config.onboarding.stage?.let { stage ->
            loadingTracker.trackUserOnboardingStage(stage.current.toString())
        }
    }

    override suspend fun load() {
        findAppSettings()
    }
}
