/*
 * Runs the loading screen by observing four view model outputs and turning them into animation
 * speed, label text, a retry dialog or navigation to the dashboard. The progress animation starts
 * frozen and is unfrozen by the view model. It is paused when an error dialog appears and replayed
 * on retry. Dialog callbacks either retry loading through the view model or log out to the login
 * screen.
 */
package com.drabenex.preguntados.loading.presentation

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.animation.addListener
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.debug.notification.DebugAccessActivity
import com.drabenex.preguntados.loading.popup.RetryLoadingDialog
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import com.drabenex.preguntados.ui.settings.LogoutInstanceProvider
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import java.net.SocketTimeoutException

class LoadingActivity :
    DebugAccessActivity(R.layout.activity_loading),
    AcceptCancelDialogFragment.IDialogOnAcceptCancelListener,
    AcceptDialogFragment.IDialogOnAcceptListener,
    AcceptDialogFragment.IDialogOnCancelListener {

    private val splashProgress: LottieAnimationView by bind(R.id.splash_progress)
    private val loadingLabel: TextView by bind(R.id.splash_loading_label)

    /**
     * The factory receives this activity as well as the application context, because the ads and
     * consent pieces it builds take an activity.
     */
    private val viewModel by viewModels<LoadingViewModel> { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        LoadingViewModelFactory(applicationContext, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The empty callback swallows every back press on this screen; only the retry dialog's own
        // back action finishes it.
        onBackPressedDispatcher.addCallback {
            // Consume the back press
        }
        supportActionBar?.hide()
        // Speed 0 holds the animation still until onStartProgressFeedback sets it to 1.
        splashProgress.setSpeed(0f)
        onChange(viewModel.startProgressFeedback, ::onStartProgressFeedback)
        onChange(viewModel.startDashboard, ::onStartDashboard)
        onChange(viewModel.showRetry, ::onShowRetry)
        onChange(viewModel.slowConnection, ::onSlowConnection)
        SoundsModule.trackSoundsStatus(applicationContext)
    }

    fun onError(throwable: Throwable) {
        //TODO: Find a way to handle this throwable
    }

    private fun onStartProgressFeedback(value: Boolean) {
        splashProgress.setSpeed(1.0f)
    }

    private fun onStartDashboard(value: Boolean) {
        completeLoading {
            startDashboard()
        }
    }

    private fun onShowRetry(e: Throwable?) {
        // The value is forced non-null, so showRetry must carry a throwable; a null emission
        // throws here.
        showLoadingError(e!!)
    }

    private fun onSlowConnection(value: Boolean) {
        loadingLabel.text = resources.getString(R.string.loading_tc_slow)
    }

    /**
     * Animates from the progress already reached up to 1 in 50 ms and then runs doAfter. For
     * example, from 0.6 it fills the remaining 0.4 before the dashboard opens.
     */
    private fun completeLoading(doAfter: () -> Unit) {
        val animator = ValueAnimator.ofFloat(splashProgress.progress, 1f)
        animator.duration = 50
        animator.addUpdateListener { it.updateProgress() }
        animator.addListener(onEnd = { doAfter() })
        animator.start()
    }

    private fun logout() {
        // Runs the logout action before opening login; this activity itself is not finished here.
        LogoutInstanceProvider.provide(applicationContext).execute()
        startActivity(LoginActivity.getIntent(this))
    }

    override fun onCancel(bundle: Bundle?) {
        logout()
    }

    override fun onCancel() {
        retryLoading()
    }

    override fun onAccept(bundle: Bundle?) {
        retryLoading()
    }

    /**
     * Resumes the animation that showLoadingError paused, then asks the view model to load again.
     */
    private fun retryLoading() {
        splashProgress.playAnimation()
        viewModel.onAcceptRetryDialog()
    }

    private fun startDashboard() {
        // Forwards the data and extras this activity was started with, including any "start_from"
        // extra from newIntent.
        startActivity(DashboardTabsActivity.getIntent(this, intent.data, intent.extras))
    }

    /**
     * Only a socket timeout gets the connection message; any other throwable gets the generic
     * error text.
     */
    private fun getErrorMessageId(e: Throwable): Int =
        if (e is SocketTimeoutException) R.string.connection_error_txt
        else R.string.unexpected_error_toast

    private fun showLoadingError(e: Throwable) {
        splashProgress.pauseAnimation()
        RetryLoadingDialog.show(this, supportFragmentManager, resources, getErrorMessageId(e))
    }

    private fun ValueAnimator.updateProgress() {
        // The cast holds because the animator was created with ofFloat.
        splashProgress.setProgress(animatedValue as Float)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, uri: Uri?, startFrom: String? = null): Intent {
            val intent = Intent(context, LoadingActivity::class.java)
            uri?.let { intent.data = it }
            startFrom?.let { intent.putExtra("start_from", it) }
            return intent
        }

    }
}
