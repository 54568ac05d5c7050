/*
 * Shows the player's own league ranking as one pager tab. It observes the view model's player list
 * and profile requests, binds each list into a RankingView along with the session's player id, and
 * sends avatar and chest taps back to the view model. An avatar tap opens the profile only
 * indirectly: the view model's show-profile stream leads to ExternalLinks. A chest tap also shows
 * a reward tooltip, which a delayed task dismisses after three seconds.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress

import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.ExternalLinks
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory
import com.drabenex.preguntados.ranking.v2.presentation.customviews.RankingView
import com.drabenex.preguntados.ranking.v2.presentation.dialog.reward.ChestToolTipDialog
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory.YourLeagueViewModelFactory
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnChestClicked
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnPlayerClicked
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewData

class YourLeagueFragment : Fragment(), FragmentTab {

    private val rankingView: RankingView by bind(R.id.ranking_view)
    /**
     * Scoped to this fragment, so each instance gets its own view model; first access requires an
     * attached context.
     */
    private val viewModel: YourLeagueViewModel by lazy {
        val viewModelFactory = YourLeagueViewModelFactory(requireContext().applicationContext)
        ViewModelProvider(this, viewModelFactory).get(YourLeagueViewModel::class.java)
    }

    /**
     * TabsAdapter.getPageTitle reads this through the FragmentTab interface to label the tab.
     */
    override val titleResId: Int
        get() = R.string.your_league

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ranking_tab, container, false)

    /**
     * This tab does no work when its selection changes.
     */
    override fun onSelected() {}

    override fun onUnselected() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onChange(viewModel.getPlayers(), PlayersObserver())
        onChange(viewModel.getShowProfile(), ShowProfileObserver())
    }

    /**
     * Only forwards the tapped player's id; opening the profile waits for the view model's
     * show-profile emission.
     */
    private fun createPlayerClickListener(): OnPlayerClicked =
            object : OnPlayerClicked {
                override fun onClick(view: View, playerId: Long) {
                    viewModel.avatarClick(playerId)
                }
            }

    private fun createChestClickListener(): OnChestClicked =
            object : OnChestClicked {
                override fun onClick(view: View, tierReward: TierReward) {
                    viewModel.chestClick(tierReward.name)
                    showChestTooltip(tierReward, view)
                }
            }

    private fun openProfile(playerId: Long) {
        // Does nothing when the fragment has no activity.
        activity?.let { ExternalLinks(it).goToProfile(playerId) }
    }

    private fun showChestTooltip(reward: TierReward, view: View) {
        val dialog = ChestToolTipDialog(context!!, reward)
        dialog.show(view)

        // A Handler built without arguments posts to the current thread's looper; the task runs
        // once after the delay.
        Handler().postDelayed(DismissTooltipTask(dialog), DISMISS_DELAY_IN_MILLIS.toLong())
    }

    private fun bindPlayers(data: RankingPlayersViewData) {
        // The session's player id is fetched again on each bind, and both listeners are reassigned
        // every time the player stream emits.
        rankingView.bind(data, Factory.INSTANCE.createSessionConfiguration().playerId)
        rankingView.onChestClickListener = createChestClickListener()
        rankingView.onPlayerClickListener = createPlayerClickListener()
    }

    private inner class PlayersObserver : (RankingPlayersViewData) -> Unit {

        override fun invoke(data: RankingPlayersViewData) {
            showPlayers(data)
        }

        fun showPlayers(data: RankingPlayersViewData) {
            bindPlayers(data)
        }
    }

    private inner class ShowProfileObserver : (Long) -> Unit {

        override fun invoke(playerId: Long) {
            openPlayerProfile(playerId)
        }

        fun openPlayerProfile(playerId: Long) {
            openProfile(playerId)
        }
    }

    private class DismissTooltipTask(private val dialog: ChestToolTipDialog) : Runnable {

        override fun run() {
            // Checks isShowing first so that a tooltip already closed is left alone.
            if (dialog.isShowing()) {
                dialog.dismiss()
            }
        }
    }

    companion object {

        /**
         * SECOND_IN_MILLIS is 1000, so the delay is 3 × 1000 = 3000 ms.
         */
        private const val DISMISS_DELAY_IN_MILLIS = 3 * DateUtils.SECOND_IN_MILLIS
    }
}
