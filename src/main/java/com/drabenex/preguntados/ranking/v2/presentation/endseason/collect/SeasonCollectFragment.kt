/*
 * Shows the end-of-season screen: a ranking list, the player's league ribbon and name, and a
 * continue button that asks the view model to collect. onViewCreated connects everything.
 * Callbacks registered with onChange on the view model's loading, failure and players values show
 * a loading dialog, show a non-cancelable error dialog, and bind the ranking and league. Chest
 * taps in the ranking are reported to the view model and open a tooltip that closes itself after
 * three seconds.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.collect

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory
import com.drabenex.preguntados.ranking.v2.presentation.customviews.HeaderRankingView
import com.drabenex.preguntados.ranking.v2.presentation.customviews.RankingView
import com.drabenex.preguntados.ranking.v2.presentation.dialog.reward.ChestToolTipDialog
import com.drabenex.preguntados.ranking.v2.presentation.league.LeagueAssetsResolver
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnChestClicked
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewData
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.aqua.AquaButton
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class SeasonCollectFragment : Fragment() {

    private val continueButton: AquaButton by bind(R.id.ranking_season_collect_button)
    private val ranking: RankingView by bind(R.id.end_season_ranking_view)
    private val rankingHeader: HeaderRankingView by bind(R.id.end_season_ranking_header)
    private val leagueIcon: ImageView by bind(R.id.ranking_season_end_league_icon)
    private val leagueName: TextView by bind(R.id.ranking_season_end_league_text)

    private lateinit var loadingAlert: Dialog
    /**
     * Built on first access with a factory that takes the host activity, scoped to this fragment;
     * activity!! throws if first read while detached.
     */
    private val viewModel: SeasonCollectViewModel by lazy {
        activity!!.let {
            val factory = SeasonCollectViewModelFactory(it)
            ViewModelProviders.of(this, factory)[SeasonCollectViewModel::class.java]
        }
    }

    private fun bindLeague(data: RankingPlayersViewData) {
        // The league name picks both the ribbon drawable and the string resource; the label is
        // left unset when no context is available.
        leagueIcon.setImageResource(LeagueAssetsResolver.INSTANCE.resolveRibbonImageResId(data.league.name))
        leagueName.text =
            context?.let { LeagueAssetsResolver.INSTANCE.resolveStringResId(data.league.name).let { resId -> it.getString(resId) } }
    }

    private fun bindRanking(data: RankingPlayersViewData) {
        rankingHeader.visibility = View.VISIBLE
        // The bottom spacing is 1.5 times the continue button's current height, so a 100 px button
        // leaves 150f of space below the last row.
        ranking.bind(
            data,
            Factory.INSTANCE.createSessionConfiguration().playerId,
            RankingView.LastItemSpaceDecoration((continueButton.height * 1.5).toFloat())
        )
        // Replaced on every players update, so only the most recent binding handles chest taps.
        ranking.onChestClickListener = object : OnChestClicked {
            override fun onClick(view: View, tierReward: TierReward) {
                viewModel.chestClick(tierReward.name)
                showChestTooltip(tierReward, view)
            }
        }
    }

    private fun showErrorDialog() {
        createErrorDialog().show()
    }

    /**
     * The only way out is the positive button, because the dialog is not cancelable; pressing it
     * notifies the view model and finishes the host activity.
     */
    private fun createErrorDialog() =
        AlertDialogBuilder(activity!!).withTitle(getString(R.string.error))
            .withMessage(getString(R.string.unknown_error))
            .withPositiveButton {
                viewModel.notifyError()
                activity?.finish()
            }
            .create().apply {
                setCancelable(false)
            }

    /**
     * The check guards the delayed call from the tooltip, which can run after the activity is
     * destroyed or after the dialog has already closed.
     */
    private fun dismissDialogIfShowing(dialog: Dialog) {
        activity?.let {
            if (!it.isDestroyed && dialog.isShowing) dialog.dismiss()
        }
    }

    private fun showChestTooltip(tierReward: TierReward, view: View) {
        ChestToolTipDialog(context!!, tierReward).apply {
            show(view)
            // The Handler uses the looper of the calling thread, the UI thread here, and runs the
            // dismissal 3000 ms after the tooltip appears.
            Handler().postDelayed({ dismissDialogIfShowing(this) }, 3000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_season_collect, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the onChange callbacks below, because the loading callback reads this
        // lateinit field.
        loadingAlert = activity!!.createLoadingAlert()

        onChange(viewModel.loadingIsVisible) { isVisible ->
            run {
                // Only true shows and only false dismisses; a null value leaves the dialog
                // unchanged.
                if (isVisible == true) {
                    loadingAlert.show()
                } else if (isVisible == false) {
                    loadingAlert.dismiss()
                }
            }
        }

        onChange(viewModel.collectFail) {
            showErrorDialog()
        }

        // Each emission rebinds the ranking list and the league header from the same data.
        onChange(viewModel.players) {
            bindRanking(it)
            bindLeague(it)
        }

        continueButton.setOnClickListener {
            viewModel.collect()
        }
    }
}
