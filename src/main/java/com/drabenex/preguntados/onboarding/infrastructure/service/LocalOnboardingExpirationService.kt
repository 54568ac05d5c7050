/*
 * Runs a single onboarding expiration countdown in the given coroutine scope. When the timer
 * finishes, it tells the listener, announces that onboarding finished and asks the dashboard to
 * refresh. It then clears the job so that a later schedule can start a new countdown.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.OnboardingFinishedListener
import com.drabenex.preguntados.onboarding.domain.action.NotifyOnboardingFinished
import com.drabenex.preguntados.onboarding.domain.service.OnboardingExpirationService
import com.drabenex.preguntados.onboarding.infrastructure.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LocalOnboardingExpirationService(
    private val coroutineScope: CoroutineScope,
    private val dashboardRefreshService: DashboardRefreshService,
    private val notifyOnboardingFinished: NotifyOnboardingFinished
) : OnboardingExpirationService {

    private var job: Job? = null

    override suspend fun schedule(delay: Long, listener: OnboardingFinishedListener) {
        // A running countdown wins: calls made while a job exists are ignored, even with a
        // different delay or listener.
        if (job == null) {
            job = Timer(delay.millisToSeconds())
                .onFinish {
                    listener.finish()
                    notifyOnboardingFinished()
                    dashboardRefreshService()
                    job = null
                }.start(coroutineScope)
        }
    }

    override fun cancel() {
        job?.cancel()
        job = null
    }
}
