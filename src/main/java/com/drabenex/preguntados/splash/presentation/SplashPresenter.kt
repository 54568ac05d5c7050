/*
 * Decides where the splash leads once the session check answers. onResume runs the check on an IO
 * thread and handles the result on the main thread. Without a session the view goes to login. With
 * a session it goes to the new age confirmation when confirmation is needed, voice-over is off and
 * the toggle is on; otherwise it goes to loading. onPause clears pending subscriptions, so a
 * result that arrives after a pause is dropped.
 */
package com.drabenex.preguntados.splash.presentation

import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionService
import com.drabenex.preguntados.splash.core.domain.action.UserSessionChecker
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class SplashPresenter(
        val view: SplashView,
        private val userSessionChecker: UserSessionChecker,
        private val ageRestrictionService: AgeRestrictionService,
        private val togglesService: TogglesService,
        private val isVoiceOverEnabled: () -> Boolean
) {
    /**
     * Read by the session callback; if the view has already been collected, the result is ignored
     * and no navigation happens.
     */
    private var viewWeakReference: WeakReference<SplashView> = WeakReference(view)
    /**
     * Cleared rather than disposed on pause, so the same container keeps accepting the
     * subscription added on the next resume.
     */
    private val resumeSubscriptions by lazy { createResumeSubscriptions() }

    private companion object {
        const val IS_SHOW_AGE_CONFIRMATION_ON_USER_ACTIVE_ENABLED = "is_show_age_confirmation_on_user_active_enabled"

        private fun createResumeSubscriptions(): CompositeDisposable {
            return CompositeDisposable()
        }

        private fun handleSessionResult(presenter: SplashPresenter, hasSession: Boolean) {
            val splashView = presenter.viewWeakReference.get() ?: return
            if (hasSession) {
                presenter.navigateFromSession(splashView)
            } else {
                splashView.navigateToLogin()
            }
        }
    }

    private fun navigateFromSession(splashView: SplashView) {
        if (needsAgeConfirmation() && !isVoiceOverEnabled() && isAgeConfirmationToggleEnabled()) {
            goToNewAgeConfirmation()
        } else {
            splashView.navigateToLoading()
        }
    }

    private fun isAgeConfirmationToggleEnabled() =
            togglesService.find(IS_SHOW_AGE_CONFIRMATION_ON_USER_ACTIVE_ENABLED, false).isEnabled()

    private fun goToNewAgeConfirmation() {
        view.navigateToAgeConfirmationNew()
    }

    /**
     * Either condition alone is enough to require confirmation.
     */
    private fun needsAgeConfirmation() = ageRestrictionService.shouldShowRestrictionScreen() || ageRestrictionService.isAgePending()

    fun onPause() {
        resumeSubscriptions.clear()
    }

    fun onResume() {
        userSessionChecker
                .check()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { handleSessionResult(this, it) }
                .addTo(resumeSubscriptions)
    }
}
