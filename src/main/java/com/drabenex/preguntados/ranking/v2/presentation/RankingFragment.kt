/*
 * Shows the ranking screen, picking what to display from the status the view model emits. An
 * in-progress status puts a child fragment in the container, pending-collect opens the
 * end-of-season activity, and any other status shows a dialog titled with the status name.
 * onViewCreated builds a loading dialog, registers a refresh callback with RankingModuleV2 that
 * calls viewModel.refresh(), and observes the status, error and loading-visibility values.
 * onDestroyView dismisses the dialog and removes the refresh callback.
 */
package com.drabenex.preguntados.ranking.v2.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.RankingModuleV2
import com.drabenex.preguntados.ranking.v2.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.ranking.v2.presentation.endseason.EndSeasonActivity
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.InProgressFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

internal class RankingFragment : Fragment() {

    /**
     * Built on first access, which happens in onViewCreated, scoped to this fragment; the factory
     * gets the host activity, so the fragment must be attached by then.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, RankingViewModelFactory(activity!!)).get(RankingViewModel::class.java)
    }

    /**
     * Set in onViewCreated and dismissed in onDestroyView, so onDestroyView relies on
     * onViewCreated having run first.
     */
    private lateinit var loadingAlert: Dialog

    private fun createErrorDialog(code: ErrorCode): Dialog = AlertDialogBuilder(activity!!)
        .withTitle(getString(R.string.error))
        .withMessage("${getString(R.string.survival_error_connection)} ${getString(R.string.code)}: ${code.code}")
        .withPositiveButton().create().apply {
            setCancelable(false)
        }

    /**
     * The message is empty and the dialog is not cancelable, so it can only be closed with its
     * positive button, which runs an empty action.
     */
    private fun createStatusDialog(status: RankingStatus): Dialog =
        AlertDialogBuilder(activity!!).withTitle(status.name).withMessage("").withPositiveButton { }
            .create()
            .apply {
                setCancelable(false)
            }

    /**
     * After the state is saved, committing a fragment transaction throws, so both navigation paths
     * skip their work when this returns false.
     */
    private fun isChildFragmentManagerSafe() =
        !childFragmentManager.isStateSaved

    private fun handleStatus(status: RankingStatus) {
        when (status) {
            RankingStatus.IN_PROGRESS -> showInProgress()
            RankingStatus.PENDING_COLLECT -> showEndSeason()
            else -> createStatusDialog(status).show()
        }
    }

    private fun showEndSeason() {
        // The activity opens only when the module reports the ranking tab visible for this
        // fragment, so a status that arrives while the tab is hidden opens nothing.
        if (isChildFragmentManagerSafe() && RankingModuleV2.INSTANCE.`isRankingTabVisible$ranking_proRelease`(this)) startActivity(EndSeasonActivity.newIntent(activity!!))
    }

    private fun showInProgress() {
        if (isChildFragmentManagerSafe()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.ranking_view_container, InProgressFragment())
                .commitNow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ranking_v2, container, false)

    override fun onDestroyView() {
        loadingAlert.dismiss()
        super.onDestroyView()
        RankingModuleV2.INSTANCE.`unsubscribeOnRefresh$ranking_proRelease`(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingAlert = createLoadingAlert(activity!!)
        RankingModuleV2.INSTANCE.`onRefresh$ranking_proRelease`(this) { viewModel.refresh() }
        onChange(viewModel.rankingStatus) { handleStatus(it) }
        onChange(viewModel.error) { createErrorDialog(it).show() }
        // A null value matches neither branch, so the dialog keeps its current state.
        onChange(viewModel.loadingIsVisible) {
            if (it == true) {
                loadingAlert.show()
            } else if (it == false) {
                loadingAlert.dismiss()
            }
        }
    }
}
