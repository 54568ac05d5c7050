/*
 * Shows a tournament's final ranking and asks the dismiss view model to dismiss that tournament.
 * The summary comes from the launching intent, or from a request made through the summary view
 * model. Either way, each value that arrives fills the ranking list and is passed to onDismiss.
 * Both view models report a status that drives one shared loading dialog, and a FAILED status from
 * either shows an error alert whose button finishes the activity. onCreate sets the layout before
 * registering the observers because the summary observer looks up views in it.
 */
package com.drabenex.preguntados.classic.tournament.presentation.dismiss

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials
import com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler.RankingRecyclerView
import com.drabenex.preguntados.classic.tournament.presentation.summary.TournamentSummaryViewModel
import com.drabenex.preguntados.classic.tournament.presentation.summary.TournamentSummaryViewModelFactory
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class DismissActivity : AppCompatActivity() {

    /**
     * Read once at construction and used twice: by the dismiss view model factory, and as the user
     * id given to the ranking list.
     */
    private val playerCredentials: PlayerCredentials = TournamentModule.INSTANCE.`getPlayerCredentials$classic_tournament_release`()

    /**
     * Built on first use and shared by both status observers, so a non-IN_PROGRESS status from one
     * view model hides the dialog even while the other is still working.
     */
    private val loadingDialog: Dialog by lazy { createLoadingAlert(this) }

    private val dismissViewModel: DismissViewModel by lazy {
        DismissViewModelFactory.INSTANCE.create(this, playerCredentials)
    }

    private val tournamentViewModel: TournamentSummaryViewModel by lazy {
        TournamentSummaryViewModelFactory.INSTANCE.create(this)
    }

    companion object {

        private const val TOURNAMENT_SUMMARY_EXTRA = "tournament_summary_extra"

        /**
         * Both builders set FLAG_ACTIVITY_NEW_TASK, so the activity can be started from a context
         * that is not an activity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, DismissActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        }

        fun newIntent(context: Context, tournamentSummary: TournamentSummary): Intent {
            return Intent(context, DismissActivity::class.java)
                    .apply {
                        putExtra(TOURNAMENT_SUMMARY_EXTRA, tournamentSummary)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
        }
    }

    private fun getTournamentSummary() =
            intent.extras?.getSerializable(TOURNAMENT_SUMMARY_EXTRA) as TournamentSummary?

    // Uses the summary passed in the intent, or requests it when none was given
    private fun getSummaryLiveData(): LiveData<TournamentSummary> {
        val tournamentSummary = getTournamentSummary()
        return if (tournamentSummary == null) {
            // The request is started here, before the live data is returned for observing.
            tournamentViewModel.requestSummary()
            tournamentViewModel.getSummary()
        } else {
            // Wrapping the given summary in live data lets observeSummary treat both sources the
            // same way, and the preset value reaches the observer as soon as it starts observing.
            MutableLiveData<TournamentSummary>().apply { value = tournamentSummary }
        }
    }

    private fun observeDismissStatus() = onChange(dismissViewModel.getDismissStatus()) {
        updateDismissLoading(it)

        if (it == DismissViewModel.Status.FAILED) {
            showUnknownError()
        }
    }

    private fun observeSummary() = onChange(getSummaryLiveData()) {
        findViewById<RankingRecyclerView>(R.id.rankingPlayerList)!!
                .showRanking(it.ranking, playerCredentials.getUserId())

        // Runs on every summary emission, so a second emission calls onDismiss again.
        dismissViewModel.onDismiss(it)
    }

    private fun observeTournamentStatus() =
            onChange(tournamentViewModel.getStatus()) {
                updateTournamentLoading(it)

                if (it == TournamentSummaryViewModel.Status.FAILED) {
                    showUnknownError()
                }
            }

    private fun updateDismissLoading(status: DismissViewModel.Status) {
        when (status) {
            DismissViewModel.Status.IN_PROGRESS -> loadingDialog.show()
            else -> loadingDialog.dismiss()
        }
    }

    private fun updateTournamentLoading(status: TournamentSummaryViewModel.Status) {
        when (status) {
            TournamentSummaryViewModel.Status.IN_PROGRESS -> loadingDialog.show()
            else -> loadingDialog.dismiss()
        }
    }

    private fun showUnknownError() {
        // The single button finishes the activity, so any failure ends this screen.
        AlertDialogBuilder(this)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.connection_problem))
                .withPositiveButton(onClick = { finish() })
                .create()
                .show()
    }

    // Back navigation is disabled; the screen is left through the close button
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.classic_tournament_activity_dismiss)
        // The status observers are registered before observeSummary, which may start the summary
        // request.
        observeDismissStatus()
        observeTournamentStatus()
        observeSummary()
        findViewById<View>(R.id.closeButton)!!.setOnClickListener {
            finish()
        }
    }

}
