/*
 * Hosts the survival ranking lobby and shows one of three fragments, chosen by the ranking status
 * the view model loads. It also turns the view model's error and loading signals into dialogs. The
 * view model is created lazily on its first read, which happens inside observeViewModel, and
 * creating it starts the first status load. The from-start intent extra is copied into
 * shouldRegisterStart on create and on every new intent, and it only matters when the in-progress
 * fragment is built.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.fromTutorial
import com.drabenex.preguntados.survival.v2.miniShops
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.ranking.presentation.finished.FinishedFragment
import com.drabenex.preguntados.survival.v2.ranking.presentation.info.InfoFragment
import com.drabenex.preguntados.survival.v2.ranking.presentation.inprogress.InProgressFragment
import io.reactivex.disposables.CompositeDisposable

class LobbyActivity : AppCompatActivity(R.layout.activity_survival_lobby_v2) {

    private val disposable = CompositeDisposable()

    /**
     * Runs on the first read of viewModel. The factory gets the application context, so the view
     * model holds no reference to this activity, and ViewModelProvider returns the same instance
     * after configuration changes.
     */
    private val viewModelLazy = lazy {
        val factory = LobbyViewModelFactory(applicationContext, sessionConfiguration())
        ViewModelProvider(this, factory).get(LobbyViewModel::class.java)
    }

    private var loadingAlert: Dialog? = null
    /**
     * Copied from the FROM_START_KEY extra. When true, the in-progress screen is built with
     * InProgressFragment.inProgressFromStart() instead of the plain constructor.
     */
    private var shouldRegisterStart = false

    companion object {
        const val FROM_START_KEY = "from-start"

        /**
         * Gives the launch intent that marks the lobby as opened from the start point, which
         * readFromStartExtra picks up later.
         */
        fun getIntentFromStartPoint(context: Context) =
            Intent(context, LobbyActivity::class.java).apply {
                putExtra(FROM_START_KEY, true)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableRestrictiveEdgeToEdge()
        disposable.add(Navigation.onEnteringFeature(this))
        // The flag is read and the loading dialog is created before the observers are attached, so
        // a status or loading value that arrives during observeViewModel finds both ready. Reading
        // viewModel inside observeViewModel is also what creates it.
        readFromStartExtra(this)
        keepScreenOn()
        loadingAlert = createLoadingAlert(this)
        observeViewModel()
        // Records the current clock time through UserEvents on every creation, including
        // recreation after a configuration change.
        viewModel.saveSurvivalStarted()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription registered in onCreate and dismisses the loading dialog in
        // case it is still showing.
        disposable.dispose()
        loadingAlert?.dismiss()
        loadingAlert = null
    }

    override fun onBackPressed() {
        // While fromTutorial() is true, back presses are swallowed. Otherwise normal back handling
        // runs first and leaving the feature is reported after it.
        if (!fromTutorial()) {
            super.onBackPressed()
            Navigation.onLeavingFeature()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed because readFromStartExtra reads activity.intent; without it the
        // flag would keep the first launch's value. The reload that follows may replace the
        // current fragment.
        setIntent(intent)
        readFromStartExtra(this)
        viewModel.refreshRankingStatus()
    }

    fun showCreditsMiniShop() {
        miniShops().apply {
            showCreditsMinishop(this@LobbyActivity)
        }
    }

    fun showRightAnswersMiniShop() {
        miniShops().apply {
            showRightAnswersMinishop(this@LobbyActivity)
        }
    }

    fun observeViewModel() {
        // gameError, noRanking and error all end in the same non-cancelable dialog, whose button
        // leaves the feature.
        onChange(viewModel.gameError) {
            showErrorDialog(it)
        }

        onChange(viewModel.rankingStatus) {
            when (it) {
                RankingStatus.PENDING_JOIN -> showFragment(InfoFragment())
                RankingStatus.IN_PROGRESS -> showFragment(createInProgressFragment())
                RankingStatus.PENDING_COLLECT -> showFragment(FinishedFragment())
            }
        }

        onChange(viewModel.noRanking) {
            buildErrorDialog(it!!).show()
        }

        onChange(viewModel.error) {
            buildErrorDialog(it!!).show()
        }

        onChange(viewModel.loadingIsVisible) {
            // A null value matches neither branch and leaves the dialog as it is.
            when (it) {
                true -> loadingAlert?.show()
                false -> loadingAlert?.dismiss()
            }
        }
    }

    private fun showErrorDialog(data: GameErrorHandler.GameErrorData) {
        buildErrorDialog(data).show()
    }

    // Non-cancelable error dialog whose only button leaves the feature.
    private fun buildErrorDialog(data: GameErrorHandler.GameErrorData) =
        AlertDialogBuilder(this)
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage("${getString(com.drabenex.preguntados.resources.R.string.survival_error_connection)} ${getString(com.drabenex.preguntados.resources.R.string.code)}: ${data.code}")
            .withPositiveButton {
                Navigation.leaveFeature(this@LobbyActivity)
            }.create().also {
                it.setCancelable(false)
            }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showFragment(newFragment: Fragment) {
        // Once state is saved, commit() would throw IllegalStateException, so the swap is dropped,
        // not deferred. Another status change or refresh is needed to show the screen.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newFragment)
                .commit()

        }
    }

    /**
     * The flag is read when the IN_PROGRESS status arrives, so a flag from a new intent applies to
     * the status delivered by the refresh that follows it.
     */
    fun createInProgressFragment() =
        if (shouldRegisterStart) InProgressFragment.inProgressFromStart() else InProgressFragment()

    fun readFromStartExtra(activity: AppCompatActivity) {
        shouldRegisterStart = activity.intent.getBooleanExtra(FROM_START_KEY, false)
    }

    val viewModel get() = viewModelLazy.value
}
