/*
 * Hosts the ranking screen and swaps its content to match the ranking status published by
 * RankingViewModel. After the view is created, it hands the module a refresh action and observes
 * the status, error and loading streams. IN_PROGRESS or PENDING_COLLECT replaces the container
 * with the matching child fragment, and any other status opens a non-cancelable dialog titled with
 * the status name. Errors show a non-cancelable dialog with the code, and loading shows or hides
 * one shared progress dialog.
 */
package com.drabenex.preguntados.ranking.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v1.RankingModuleV1
import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v1.infrastructure.ErrorCode
import com.drabenex.preguntados.ranking.presentation.finished.FinishedRankingFragment
import com.drabenex.preguntados.ranking.presentation.inprogress.InProgressFragment
import com.drabenex.preguntados.ranking.v1.presentation.RankingViewModel
import com.drabenex.preguntados.ranking.v1.presentation.RankingViewModelFactory
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class RankingFragment : Fragment() {

    /**
     * Created on first access with a factory built from the host activity and the module's session
     * configuration for this fragment, so it must not be read before the fragment is attached.
     */
    private val viewModel: RankingViewModel by lazy {
        ViewModelProviders.of(
            this, RankingViewModelFactory(activity!!, RankingModuleV1.INSTANCE.`sessionConfiguration$ranking_proRelease`(this))
        )
            .get(RankingViewModel::class.java)
    }

    private lateinit var loadingAlert: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before any observer is registered, because observeLoading may call show or
        // dismiss on it as soon as a value arrives.
        loadingAlert = activity!!.createLoadingAlert()

        observeClicks()
        observeRankingStatus()
        observeErrors()
        observeLoading()
    }

    private fun observeLoading() {
        onChange(viewModel.loadingIsVisible) { isVisible ->
            when (isVisible) {
                true -> loadingAlert.show()
                false -> loadingAlert.dismiss()
                // A null visibility value leaves the dialog as it is.
                null -> Unit
            }
        }
    }

    private fun observeClicks() {
        val actionRefresh = { viewModel.refresh() }

        RankingModuleV1.INSTANCE.`onRefresh$ranking_proRelease`(this, actionRefresh)
    }

    private fun observeErrors() {
        onChange(viewModel.error) { error ->
            buildErrorDialog(error).show()
        }
    }

    private fun observeRankingStatus() {
        onChange(viewModel.rankingStatus) { rankingStatus ->
            renderStatus(rankingStatus)
        }
    }

    /**
     * The message joins the connection-error text, the code label and error.code; for example,
     * code 503 ends the message with ": 503".
     */
    private fun buildErrorDialog(error: ErrorCode): Dialog {
        return AlertDialogBuilder(activity!!)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.survival_error_connection) + " " + getString(R.string.code) + ": " + error.code)
            .withPositiveButton()
            .create()
            .apply { setCancelable(false) }
    }

    private fun renderStatus(rankingStatus: RankingStatus) {
        when (rankingStatus) {
            RankingStatus.IN_PROGRESS -> showInProgressRanking()
            RankingStatus.PENDING_COLLECT -> showFinishedRanking()
            else -> buildStatusDialog(rankingStatus).show()
        }
    }

    /**
     * commitNow throws once the child manager has saved its state, so in that case the
     * transactions below are skipped instead.
     */
    private fun canCommitChildTransaction(): Boolean = !childFragmentManager.isStateSaved

    private fun showFinishedRanking() {
        // replace removes whatever child is already in the container, so switching status does not
        // stack fragments.
        if (canCommitChildTransaction()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.ranking_view_container, FinishedRankingFragment())
                .commitNow()
        }
    }

    private fun showInProgressRanking() {
        if (canCommitChildTransaction()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.ranking_view_container, InProgressFragment())
                .commitNow()
        }
    }

    /**
     * Fallback for statuses without a screen of their own; the message is empty and the button's
     * onClick does nothing.
     */
    private fun buildStatusDialog(rankingStatus: RankingStatus): Dialog {
        return AlertDialogBuilder(activity!!)
            .withTitle(rankingStatus.name)
            .withMessage("")
            .withPositiveButton(onClick = {})
            .create()
            .apply { setCancelable(false) }
    }


}
