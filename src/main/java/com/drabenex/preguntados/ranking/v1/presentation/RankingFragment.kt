/*
 * Hosts the ranking screen and turns the view model's state into UI. The fragment watches three
 * streams: rankingStatus, error and loadingIsVisible. IN_PROGRESS and PENDING_COLLECT each swap a
 * child fragment into ranking_view_container, and any other status shows a dialog titled with the
 * status name. Errors appear in a non-cancelable dialog that shows the code, and a shared loading
 * dialog follows loadingIsVisible. A refresh callback registered with RankingModuleV1 calls
 * viewModel.refresh(). The view model is created lazily on first use in onViewCreated, so the
 * activity must be attached by then.
 */
package com.drabenex.preguntados.ranking.v1.presentation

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
import com.drabenex.preguntados.ranking.v1.presentation.inprogress.InProgressFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class RankingFragment : Fragment() {

    private lateinit var loadingAlert: Dialog

    /**
     * The factory is built on first access, which happens in onViewCreated, because activity!!
     * would throw before the fragment is attached. The view model is scoped to this fragment
     * through ViewModelProviders.
     */
    private val viewModel: RankingViewModel by lazy {
        val factory = RankingViewModelFactory(activity!!, RankingModuleV1.INSTANCE.`sessionConfiguration$ranking_proRelease`(this))
        ViewModelProviders.of(this, factory)[RankingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ranking_v1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lateinit dialog must be assigned before the loadingIsVisible observer below can use
        // it. It is created again each time the view is recreated.
        loadingAlert = createLoadingAlert(activity!!)

        // The lambda reads viewModel only when refresh fires, so the lazy view model is created by
        // then at the latest.
        RankingModuleV1.INSTANCE.`onRefresh$ranking_proRelease`(this) { viewModel.refresh() }

        onChange(viewModel.rankingStatus) { handleStatus(it) }
        onChange(viewModel.error) { createErrorDialog(it).show() }
        onChange(viewModel.loadingIsVisible) {
            when (it) {
                true -> loadingAlert.show()
                false -> loadingAlert.dismiss()
            }
        }
    }

    /**
     * Only two statuses have a screen. Any other status falls back to a dialog.
     */
    private fun handleStatus(status: RankingStatus) {
        when (status) {
            RankingStatus.IN_PROGRESS -> showInProgressRanking()
            RankingStatus.PENDING_COLLECT -> showFinishedRanking()
            else -> createStatusDialog(status).show()
        }
    }

    /**
     * Once the state is saved, a commit would throw IllegalStateException. The show methods
     * therefore skip the transition silently rather than defer it.
     */
    private fun canCommitFragments() = !childFragmentManager.isStateSaved

    private fun showInProgressRanking() {
        if (canCommitFragments()) {
            val fragment = InProgressFragment()
            // commitNow runs synchronously and replaces any child already in the container.
            // Switching between in-progress and finished therefore leaves a single child.
            childFragmentManager.beginTransaction()
                .replace(R.id.ranking_view_container, fragment)
                .commitNow()
        }
    }

    private fun showFinishedRanking() {
        if (canCommitFragments()) {
            val fragment = FinishedRankingFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.ranking_view_container, fragment)
                .commitNow()
        }
    }

    /**
     * The dialog has an empty message and a no-op button. Because it cannot be cancelled, the
     * button is the only way to dismiss it.
     */
    private fun createStatusDialog(status: RankingStatus): Dialog {
        return AlertDialogBuilder(activity!!)
            .withTitle(status.name)
            .withMessage("")
            .withPositiveButton(onClick = {})
            .create()
            .apply { setCancelable(false) }

    }

    private fun createErrorDialog(errorCode: ErrorCode): Dialog {
        // The message joins the connection error text, the "code" label and the code, for example
        // "<connection text> <code label>: 42".
        val errorMessage = getString(R.string.survival_error_connection) + " " + getString(R.string.code) + ": " + errorCode.code
        return AlertDialogBuilder(activity!!)
            .withTitle(getString(R.string.error))
            .withMessage(errorMessage)
            .withPositiveButton()
            .create()
            .apply { setCancelable(false) }
    }

}
