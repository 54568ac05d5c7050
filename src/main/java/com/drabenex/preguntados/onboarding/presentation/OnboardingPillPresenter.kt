/*
 * Loads onboarding progress once, when the presenter is constructed, and writes it into the view
 * on the main thread. A load failure is logged and shows an empty bar. onDetached drops the view
 * and cancels the scope.
 */
package com.drabenex.preguntados.onboarding.presentation

import android.util.Log

import com.drabenex.preguntados.onboarding.core.action.GetOnboardingProgress
import com.drabenex.preguntados.onboarding.core.model.Progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class OnboardingPillPresenter(
    private var onboardingView: OnboardingView?,
    private var getOnboardingProgress: GetOnboardingProgress
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Main.immediate starts the
     * launch at once when already on the main thread.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        coroutineScope.launch {
            // The view is read once here, so if it is already null the coroutine does nothing.
            onboardingView?.run {
                val progress: Progress = try {
                    getOnboardingProgress()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the cancel from onDetached is not caught by
                    // the catch-all below.
                    throw e
                } catch (throwable: Throwable) {
                    logError("Error loading progress", throwable)
                    // The fallback is 0 of 1, which shows an empty bar.
                    Progress(0, 1)
                }

                // Inside run, this is the view, so this sets OnboardingView.progress.
                this.progress = progress
            }
        }
    }

    fun onDetached() {
        onboardingView = null
        coroutineScope.cancel()
    }

    fun logError(message: String, throwable: Throwable) {
        Log.e("OnboardingPillPresenter", message, throwable)
    }
}
