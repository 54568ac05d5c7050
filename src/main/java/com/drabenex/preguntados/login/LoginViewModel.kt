/*
 * Drives what happens after a login finishes: it raises a loading flag, refreshes the feature
 * toggles, then picks the next screen and publishes it as a navigation event. A toggle failure is
 * tracked and goes straight to loading. On success, another toggle decides whether the age is
 * first resolved silently from signals. navigateAfterAgeCheck is reached when that toggle is off
 * or signals are unavailable, and it weighs the restriction service, voice-over state and a third
 * toggle. Rx work lives in compositeDisposable and coroutines in viewModelScope, and both end with
 * the ViewModel.
 */
package com.drabenex.preguntados.login

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.preguntados.age.confirmation.domain.AgeSignalsUnavailableException
import com.drabenex.preguntados.age.confirmation.domain.ResolveAgeFromSignals
import com.drabenex.preguntados.age.confirmation.domain.ResolveSource
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionService
import com.drabenex.preguntados.analytics.login.LoginTogglesTracker
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val restrictionService: AgeRestrictionService,
    private val togglesService: TogglesService,
    private val tracker: LoginTogglesTracker,
    private val isVoiceOverEnabled: () -> Boolean,
    internal val resolveAgeFromSignals: ResolveAgeFromSignals,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Toggle gating the silent age-signals auto-resolve flow. Defaults to OFF.
     */
    private val isAgeSignalsCheckEnabled: Boolean
        get() = togglesService
            .find(AGE_SIGNALS_CHECK_TOGGLE, false)
            .isEnabled

    private val _navigation = SingleLiveEvent<NavigationEvent>()

    /**
     * Starts false, is set to true in onLoginFinished, and goes back to false on every path that
     * navigates afterwards.
     */
    private val _showLoading = MutableLiveData<Boolean>(false)
    val navigation: LiveData<NavigationEvent> = _navigation
    val showLoading: LiveData<Boolean> = _showLoading

    /**
     * Disposed in onCleared, so a toggles update still running when the ViewModel is cleared never
     * calls back into it.
     */
    val compositeDisposable = CompositeDisposable()

    fun navigateToLoading() {
        _navigation.postValue(NavigationEvent.GO_TO_LOADING)
    }

    fun navigateAfterAgeCheck() {
        // All three conditions must hold for the restriction screen; for example, a required
        // restriction with voice-over on still leads to loading.
        if (restrictionService.shouldShowRestrictionScreen() && !isVoiceOverEnabled() && isShowAgeConfirmationOnUserActiveEnabled) {
            _navigation.postValue(NavigationEvent.GO_TO_AGE_RESTRICTION_NEW)
        } else {
            navigateToLoading()
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    val isShowAgeConfirmationOnUserActiveEnabled: Boolean
        get() = togglesService.find(IS_SHOW_AGE_CONFIRMATION_ON_USER_ACTIVE_ENABLED, false)
            .isEnabled

    /**
     * Decides the post-login navigation. When [isAgeSignalsCheckEnabled] is OFF the age check
     * navigation runs right away. When it is ON, the age is resolved via [resolveAgeFromSignals]
     * on [dispatcher] while the loading state is shown. The manual age flow is only used when
     * [AgeSignalsUnavailableException] is thrown; on success or any other error the user is
     * sent to loading.
     */
    @VisibleForTesting
    internal fun maybeAutoResolveAgeThenNavigate() {
        if (!isAgeSignalsCheckEnabled) {
            _showLoading.value = false
            navigateAfterAgeCheck()
            return
        }
        viewModelScope.launch {
            // The resolve runs on the injected dispatcher, and withContext resumes on
            // viewModelScope's main dispatcher, so the LiveData value setters below run on the
            // main thread.
            val fallbackToManual = withContext(dispatcher) {
                try {
                    resolveAgeFromSignals(ResolveSource.LOGIN)
                    false
                } catch (unavailable: AgeSignalsUnavailableException) {
                    Log.w(TAG, "AgeSignals unavailable, falling back to manual flow", unavailable)
                    true
                } catch (error: Throwable) {
                    Log.e(TAG, "Auto age resolve failed after retries", error)
                    false
                }
            }
            _showLoading.value = false
            if (fallbackToManual) {
                navigateAfterAgeCheck()
            } else {
                navigateToLoading()
            }
        }
    }

    fun onLoginFinished() {
        _showLoading.value = true

        val updateToggles: Completable =
            togglesService.updateToggles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        updateToggles.subscribeBy(
            {
                tracker.trackError()
                _showLoading.value = false
                navigateToLoading()
            },
            {
                // On completion, the age decision reads the freshly updated toggles.
                maybeAutoResolveAgeThenNavigate()
            }).addTo(compositeDisposable)
    }

    private companion object {
        const val AGE_SIGNALS_CHECK_TOGGLE = "is_age_signals_check_enabled"
        const val IS_SHOW_AGE_CONFIRMATION_ON_USER_ACTIVE_ENABLED =
            "is_show_age_confirmation_on_user_active_enabled"
        const val TAG = "LoginViewModel"
    }

}
