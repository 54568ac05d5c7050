/*
 * Drives the loading screen: on creation it checks backup restoration, asks for ad consent if the
 * consent service requires it, and starts loading. Loading runs the blocking loaders in order,
 * refreshes toggles, optionally resolves age, then runs the non-blocking loaders together, all on
 * one coroutine in the view model scope. Consent and loading finish independently, and whichever
 * completes second posts the dashboard event. A loading failure posts the unwrapped error to
 * showRetry and stops the run, and accepting retry repeats consent and loading. A timer posts
 * slowConnection after slowConnectionTime seconds.
 */
package com.drabenex.preguntados.loading.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.gamescommon.login.datasource.errorhandler.ResponseException
import com.drabenex.gamescommon.login.firstlogin.SetFirstLoginCompletedAction
import com.drabenex.preguntados.ads.domain.action.InitializeAds
import com.drabenex.preguntados.age.confirmation.domain.AgeSignalsUnavailableException
import com.drabenex.preguntados.age.confirmation.domain.ResolveAgeFromSignals
import com.drabenex.preguntados.age.confirmation.domain.ResolveSource
import com.drabenex.preguntados.analytics.core.actions.ToggleEventWhiteList
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.backup.core.action.CheckAndroidBackupRestoration
import com.drabenex.preguntados.cmp.core.actions.AskUserConsent
import com.drabenex.preguntados.cmp.core.interfaces.ConsentCallback
import com.drabenex.preguntados.cmp.domain.CMPService
import com.drabenex.preguntados.loading.domain.action.TrackWebViewVersion
import com.drabenex.preguntados.loading.domain.exception.LoadingException
import com.drabenex.preguntados.loading.domain.resourcesloader.BlockingLoader
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import com.drabenex.preguntados.loading.infrastructure.tracker.LoadingTracker
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * slowConnectionTime is counted in seconds, and dispatcher is where the loader coroutine runs;
 * both have defaults, so callers may pass other values.
 */
class LoadingViewModel(
    private val loadingTracker: LoadingTracker,
    private val togglesService: TogglesService,
    private val setFirstLoginCompletedAction: SetFirstLoginCompletedAction,
    private val toggleEventWhiteListAction: ToggleEventWhiteList,
    private val checkAndroidBackupRestoration: CheckAndroidBackupRestoration,
    private val nonBlockingLoaders: List<NonBlockingLoader>,
    private val reducedNonBlockingLoaders: List<NonBlockingLoader>,
    private val blockingLoaders: List<BlockingLoader>,
    private val trackWebViewVersion: TrackWebViewVersion,
    private val cmpService: CMPService,
    private val askUserConsent: AskUserConsent,
    private val initializeAds: InitializeAds,
    private val resolveAgeFromSignals: ResolveAgeFromSignals,
    private val slowConnectionTime: Long = SLOW_CONNECTION_TIME,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * The whitelist is turned on when the ignore-event-sampling toggle is off, and off when it is
     * on.
     */
    private fun toggleEventWhiteList() {
        toggleEventWhiteListAction(!isIgnoreEventSamplingEnabled())
    }

    /**
     * Posted with postValue so they can be set from the background loader coroutine and the timer
     * thread.
     */
    val showRetry = SingleLiveEvent<Throwable>()
    val slowConnection = SingleLiveEvent<Boolean>()
    val startDashboard = SingleLiveEvent<Boolean>()
    val startProgressFeedback = SingleLiveEvent<Boolean>()

    private val disposables = CompositeDisposable()
    /**
     * Set at construction and passed to trackFinished once the loaders finish.
     */
    private var startTime: Time = Time.now()

    /**
     * Consent and loading each set their own flag and then check the other, so the dashboard event
     * is posted only once both are true.
     */
    private var consentHasFinished: Boolean = false
    private var loadingHasFinished: Boolean = false

    /**
     * This block must stay below the property declarations: Kotlin runs initializers in textual
     * order, so the LiveData fields and flags exist before requestConsent or showLoading touch
     * them.
     */
    init {
        trackIfBackupIsRestored()
        requestConsent()
        showLoading()
    }

    /**
     * The status code comes from resolveStatusCode and is null for errors that are neither
     * ResponseException nor HttpException.
     */
    private fun trackLoadingError(source: LoadingTracker.LoadingSource, throwable: Throwable) {
        Log.e("LoadingError", source.name, throwable)
        loadingTracker.trackError(source, resolveStatusCode(throwable), throwable.toString())
    }

    private fun trackIfBackupIsRestored() {
        viewModelScope.launch { checkAndroidBackupRestoration() }
    }

    private fun trackWebViewVersion() {
        trackWebViewVersion
            .invoke()
            .subscribeOn(Schedulers.io())
            .subscribe({}, { throwable -> Log.e(TAG, "WebView version tracking failed", throwable) })
    }

    /**
     * A toggle update failure is tracked under TOGGLES and turned into completion, so it never
     * stops loading; the whitelist is only refreshed on success.
     */
    private fun updateToggles() = togglesService.updateToggles()
        .doOnComplete { toggleEventWhiteList() }
        .doOnError { e -> trackLoadingError(LoadingTracker.LoadingSource.TOGGLES, e) }
        .onErrorComplete()

    /**
     * When no consent is needed, ads start and the flag is set at once; otherwise both happen
     * later in the callback.
     */
    fun requestConsent() {
        if (cmpService.shouldAskConsent()) {
            askUserConsent.invoke(createConsentCallback())
        } else {
            initializeAds.invoke()
            consentHasFinished = true
        }
    }

    /**
     * Success and error are handled the same way, so a consent failure still lets the user reach
     * the dashboard.
     */
    private fun createConsentCallback(): ConsentCallback =
        object : ConsentCallback {
            override fun onSuccess(consentRequired: Boolean) {
                onConsentFinished()
            }

            override fun onError(code: Int, errorMessage: String) {
                onConsentFinished()
            }
        }

    /**
     * If loading already finished, this is the second event and navigates now.
     */
    private fun onConsentFinished() {
        initializeAds.invoke()
        consentHasFinished = true
        if (loadingHasFinished) navigateToDashboard()
    }

    /**
     * Runs in list order, each load awaited before the next; the first exception ends the loop and
     * reaches the catch in runLoaders.
     */
    private suspend fun executeBlockingLoaders() {
        blockingLoaders.forEach { it.load() }
    }

    /**
     * Each loader's error is tracked under LOADERS and replaced by completion, so merge runs all
     * loaders concurrently and completes once all finish without failing; an empty list completes
     * at once.
     */
    private fun runNonBlockingLoaders(): Completable {
        val loaders = selectNonBlockingLoaders()
        return Completable.merge(
            loaders.map { loader ->
                loader.load().onErrorResumeNext { error ->
                    Completable.fromAction {
                        trackLoadingError(LoadingTracker.LoadingSource.LOADERS, error)
                    }
                }
            }
        )
    }

    private fun selectNonBlockingLoaders(): List<NonBlockingLoader> =
        if (isReducedLoadingEnabled()) {
            reducedNonBlockingLoaders
        } else {
            nonBlockingLoaders
        }

    private fun handleLoadingError(error: Throwable) {
        val source = resolveLoadingSource(error)
        val unwrappedError = unwrapError(error)
        showRetry.postValue(unwrappedError)
        trackLoadingError(source, unwrappedError)
    }

    /**
     * Example: a LoadingException wrapping RuntimeException(cause = IOException) returns the
     * IOException; an exception that is not a RuntimeException, or has no cause, is returned as it
     * is.
     */
    private fun unwrapError(error: Throwable): Throwable {
        val wrapped = (error as? LoadingException)?.throwable ?: error
        val cause = wrapped.cause
        return if (wrapped is RuntimeException && cause != null) {
            cause
        } else {
            wrapped
        }
    }

    /**
     * Errors not wrapped in LoadingException are tracked as UNKNOWN.
     */
    private fun resolveLoadingSource(error: Throwable): LoadingTracker.LoadingSource =
        (error as? LoadingException)?.source ?: LoadingTracker.LoadingSource.UNKNOWN

    private fun resolveStatusCode(error: Throwable): Int? =
        when (error) {
            is ResponseException -> error.responseStatusCode
            is HttpException -> error.code()
            else -> null
        }
    private fun isAgeSignalsCheckEnabled(): Boolean {
        return togglesService.find(AGE_SIGNALS_CHECK_TOGGLE, false).isEnabled()
    }

    private fun isIgnoreEventSamplingEnabled(): Boolean {
        return togglesService.find("is_ignore_event_sampling_enabled", false).isEnabled()
    }

    /**
     * Passes true as the second argument to find, unlike the other toggle checks.
     */
    private fun isReducedLoadingEnabled(): Boolean {
        return togglesService.find("is_flutter_reduced_loading_enabled", true).isEnabled()
    }

    /**
     * Skipped when the toggle is off; any failure is only logged, so age resolution never stops
     * loading.
     */
    private suspend fun maybeResolveAge() {
        if (!isAgeSignalsCheckEnabled()) return
        try {
            resolveAgeFromSignals(ResolveSource.LOADING)
        } catch (exception: AgeSignalsUnavailableException) {
            Log.w(TAG, "AgeSignals unavailable in loading, skipping auto resolve", exception)
        } catch (throwable: Throwable) {
            Log.e(TAG, "Auto age resolve failed in loading", throwable)
        }
    }

    /**
     * Records completion against startTime and marks the first login as completed.
     */
    private fun onLoadersFinished() {
        loadingTracker.trackFinished(startTime)
        setFirstLoginCompletedAction()
    }

    /**
     * Repeats the whole flow; loadingHasFinished is still false after a failed run, so navigation
     * waits for the new run.
     */
    fun onAcceptRetryDialog() {
        requestConsent()
        showLoading()
    }

    /**
     * Disposing cancels any pending slow-connection timers.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun navigateToDashboard() {
        startDashboard.postValue(true)
    }

    /**
     * Steps run one after another: toggles are refreshed after the blocking loaders and read
     * afterwards by maybeResolveAge and selectNonBlockingLoaders. The blockingAwait calls hold the
     * thread, so this runs on dispatcher instead of the main thread.
     */
    private fun runLoaders() {
        viewModelScope.launch(dispatcher) {
            try {
                executeBlockingLoaders()
                updateToggles().blockingAwait()
                maybeResolveAge()
                runNonBlockingLoaders().blockingAwait()
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                handleLoadingError(throwable)
                // Cancelling the scope keeps the finishing block below from running
                cancel()
            }
            // The flag write, the consent check and navigation all happen on the main thread.
            withContext(Dispatchers.Main) {
                onLoadersFinished()
                loadingHasFinished = true
                if (consentHasFinished) navigateToDashboard()
            }
        }
    }

    private fun showLoading() {
        startProgressFeedback.postValue(true)
        loadingTracker.trackShow()
        startLoading()
    }

    /**
     * Each call starts a new loader run and adds a new slow-connection timer to disposables.
     */
    internal fun startLoading() {
        runLoaders()
        trackWebViewVersion()
        createSlowConnectionTimeout().addTo(disposables)
    }

    /**
     * Emits once after slowConnectionTime seconds on RxJava's default delay scheduler; disposing
     * it earlier cancels the post.
     */
    private fun createSlowConnectionTimeout(): Disposable =
        Completable
            .complete()
            .delay(slowConnectionTime, TimeUnit.SECONDS)
            .subscribe { slowConnection.postValue(true) }

    companion object {
        private const val TAG = "LoadingViewModel"
        private const val SLOW_CONNECTION_TIME = 7L
        private const val AGE_SIGNALS_CHECK_TOGGLE = "is_age_signals_check_enabled"
    }
}
