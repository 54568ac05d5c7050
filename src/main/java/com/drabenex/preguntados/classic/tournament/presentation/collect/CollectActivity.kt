/*
 * Shows the current player's tournament reward and the final ranking, and lets the player collect
 * the reward. onCreate builds the view model from an optional summary extra, then observes three
 * view-model streams. The summary fills the reward, avatar, medal and ranking views for the
 * current user. The summary status and the collect status both drive one shared loading dialog.
 * The collect status also toggles the button, shows an error dialog on failure and plays the
 * papers animation on success; the screen closes when that animation ends, or from the error
 * dialog.
 */
package com.drabenex.preguntados.classic.tournament.presentation.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.classic.tournament.core.domain.Category
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerReward
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import com.drabenex.preguntados.classic.tournament.extensions.addAnimationListener
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials
import com.drabenex.preguntados.classic.tournament.presentation.category.CategoryRewardView
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectViewModel.Status.FAILED
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectViewModel.Status.IN_PROGRESS
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectViewModel.Status.SUCCESS
import com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler.RankingRecyclerView
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.avatar.AvatarView
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class CollectActivity : AppCompatActivity() {

    companion object {
        private const val TOURNAMENT_SUMMARY_EXTRA = "tournament_summary_extra"

        /**
         * Builds an intent with no summary extra, so getTournamentSummaryFromIntent yields null
         * and the view model is created without a summary; NEW_TASK lets a non-activity context
         * start this screen.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, CollectActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        fun newIntent(
            context: Context,
            tournamentSummary: TournamentSummary
        ): Intent {
            val intent = Intent(context, CollectActivity::class.java)
            intent.putExtra(TOURNAMENT_SUMMARY_EXTRA, tournamentSummary)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    /**
     * Assigned in onCreate before any observer or click listener is registered, since all of them
     * read it.
     */
    private lateinit var viewModel: CollectViewModel

    private val playerCredentials: PlayerCredentials = TournamentModule.INSTANCE.`getPlayerCredentials$classic_tournament_release`()
    /**
     * Built on its first use and shared by both status observers, so whichever status arrives last
     * decides whether it is showing.
     */
    private val loading by lazy { createLoadingAlert(this) }

    private val collectButton by bind<View>(R.id.collectButton)
    private val categoryReward by bind<CategoryRewardView>(R.id.categoryRewardContainer)
    private val avatarView by bind<AvatarView>(R.id.avatarView)
    private val rankingView by bind<RankingRecyclerView>(R.id.collectRankingPlayerList)
    private val medalBackground by bind<ImageView>(R.id.medalBackground)
    private val papersAnimation by bind<LottieAnimationView>(R.id.papers_animation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built before the layout is set, and the listener and observers below
        // are registered only after both exist.
        viewModel = CollectViewModelFactory.INSTANCE.create(this, getTournamentSummaryFromIntent())
        setContentView(R.layout.classic_tournament_activity_collect)
        collectButton.setOnClickListener {
            viewModel.onCollectClicked()
            // This only registers a finish listener; the activity closes when the papers animation
            // ends, and that animation is started by a SUCCESS collect status, not by the click
            // itself.
            finishAfterAnimation()
        }
        observeTournamentSummary()
        observeTournamentSummaryStatus()
        observeCollectStatus()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private fun getTournamentSummaryFromIntent(): TournamentSummary? {
        // With no extras the result is null, and a missing key also makes getSerializable return
        // null, which the nullable cast lets through.
        return intent.extras?.let {
            it.getSerializable(TOURNAMENT_SUMMARY_EXTRA) as TournamentSummary?
        }
    }

    private fun observeTournamentSummary() {
        onChange(viewModel.getTournamentSummary()) {
            // The reward and the ranking are both resolved against the same current user id from
            // the credentials.
            val reward = it.getRewardFor(playerCredentials.getUserId())
            showReward(reward)
            showRanking(it.ranking, playerCredentials.getUserId())
        }
    }

    private fun observeTournamentSummaryStatus() {
        onChange(viewModel.getTournamentSummaryStatus()) {
            updateLoadingDialog(it)
        }
    }

    private fun observeCollectStatus() {
        onChange(viewModel.getCollectStatus()) {
            updateLoadingDialog(it)
            updateCollectButtonEnabled(it)
            updateCollectButton(it)
        }
    }

    /**
     * IN_PROGRESS shows the dialog, both end states hide it, and any other status leaves it as it
     * is.
     */
    private fun updateLoadingDialog(status: CollectViewModel.Status) {
        when (status) {
            SUCCESS -> loading.dismiss()
            FAILED -> loading.dismiss()
            IN_PROGRESS -> loading.show()
            else -> {
                //no-op
            }
        }
    }

    private fun updateCollectButtonEnabled(status: CollectViewModel.Status) {
        // The button stays enabled only after a failure, so SUCCESS and any other status disable
        // it; updateCollectButton then sets the same values again for FAILED and IN_PROGRESS.
        collectButton.isEnabled = status == FAILED
    }

    private fun updateCollectButton(status: CollectViewModel.Status) {
        when (status) {
            SUCCESS -> onCollectSucceeded()
            FAILED -> {
                showUnknownError()
                collectButton.isEnabled = true
            }
            IN_PROGRESS -> {
                collectButton.isEnabled = false
            }

            else -> {
                //no-op
            }
        }
    }

    private fun showUnknownError() {
        // Confirming this dialog finishes the activity, even though the collect button has been
        // re-enabled.
        AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.connection_problem))
            .withPositiveButton { finish() }
            .create()
            .show()

    }

    private fun onCollectSucceeded() {
        playPapersAnimation()
    }

    private fun finishAfterAnimation() {
        papersAnimation.addAnimationListener(onFinish = {
            finish()
        })
    }

    private fun playPapersAnimation() {
        papersAnimation.playAnimation()
    }

    private fun showReward(reward: PlayerReward?) {
        // A null reward leaves the reward icon, avatar and medal views as the layout defines them,
        // while the ranking is still shown by the caller.
        if (reward != null) {
            categoryReward.setRewardIcon(reward.categoryType)
            categoryReward.setRewards(reward.rewards)
            avatarView.showAvatar(playerCredentials.getFacebookId(), playerCredentials.getUsername())
            showMedalBackground(reward.categoryType)
        }
    }

    private fun showMedalBackground(type: Category.Type) {
        val icon = medalIconFor(type)
        medalBackground.setImageDrawable(ContextCompat.getDrawable(this, icon))
    }

    /**
     * Matches on the enum constant's name string, so renaming a Category.Type constant changes
     * which medal resource it resolves to.
     */
    private fun medalIconFor(type: Category.Type) = CategoryMedalBackgroundResource
        .getResourceByName(type.name).getIcon()

    private fun showRanking(list: List<PlayerScore>, userId: Long) {
        rankingView.showRanking(list, userId)
    }
}
