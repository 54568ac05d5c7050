/*
 * Shows a tournament in progress: a countdown, a text summary of rewards and the player ranking.
 * onCreate builds RankingViewModel from an optional serialized summary in the intent, shows a
 * loading dialog, then observes the summary and error streams. Each summary either moves to the
 * collect or dismiss screen and finishes this activity, or fills the three sections and closes the
 * loading dialog. A countdown observer, attached once, calls retry when time runs out, so the next
 * summary takes the same path.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.Toast
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.classic.tournament.core.domain.RankingEntry
import com.drabenex.preguntados.classic.tournament.core.domain.RewardCategory
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentStatus
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import com.drabenex.preguntados.classic.tournament.extensions.bindView
import com.drabenex.preguntados.classic.tournament.extensions.observe
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownFragment
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectActivity
import com.drabenex.preguntados.classic.tournament.presentation.dismiss.DismissActivity
import com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler.RankingRecyclerView
import com.drabenex.preguntados.widgets.loading.LoadingDialogs
import kotlinx.android.synthetic.main.classic_tournament_activity_ranking.*
import org.joda.time.DateTime

class RankingActivity : AppCompatActivity() {

    /**
     * Lazy, so the dialog is built with this activity as context only when onCreate first shows
     * it.
     */
    private val loading by lazy { LoadingDialogs.create(this) }

    /**
     * Assigned in initViewModel, which onCreate calls before either observe helper reads its
     * streams.
     */
    private lateinit var rankingViewModel: RankingViewModel

    private val ranking: RankingRecyclerView by bindView(R.id.rankingPlayerList)

    /**
     * Each later summary replaces the fragment, but this flag keeps observeCountdown from adding a
     * second observer.
     */
    private var countdownObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.classic_tournament_activity_ranking)
        // Must run before the observe calls, which dereference rankingViewModel.
        initViewModel()
        loading.show()
        observeSummary()
        observeReadyState()
    }

    /**
     * Any error shows a generic toast and closes the loading dialog, leaving the screen open.
     */
    private fun observeReadyState() = observe(this, rankingViewModel.error) {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show()
        loading.dismiss()
    }

    private fun observeSummary() = observe(this, rankingViewModel.summary) {
        // PENDING_COLLECT and PENDING_DISMISS leave this screen; every other status is rendered
        // here.
        when (it.status) {
            TournamentStatus.PENDING_COLLECT -> navigateToCollect(it)
            TournamentStatus.PENDING_DISMISS -> navigateToDismiss()
            else -> showSummary(it)
        }
    }

    private fun navigateToCollect(summary: TournamentSummary) {
        startActivity(CollectActivity.newIntent(this, summary))
        // finish removes this activity, so going back does not return to the ranking.
        finish()
    }

    private fun navigateToDismiss() {
        startActivity(DismissActivity.newIntent(this))
        finish()
    }

    private fun showSummary(it: TournamentSummary) {
        showCountdown(it.countdown)
        showRewards(it.rewards)
        showRanking(it.ranking)
        // The loading dialog closes only after all three sections are filled.
        loading.dismiss()
    }

    private fun initViewModel() {
        // Without the "summary" extra the factory receives null; an extra of another type fails
        // the cast with ClassCastException.
        val summary = if (intent.hasExtra("summary")) intent.extras!!.getSerializable("summary") as TournamentSummary
        else null
        rankingViewModel = RankingViewModelFactory.create(this, summary)
    }

    private fun showCountdown(time: DateTime) {
        val countdownFragment = CountdownFragment.newFragment(time)
        // replace swaps out any earlier countdown fragment, so the container holds one fragment at
        // a time.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.countdownContainer, countdownFragment)
            commit()
        }

        observeCountdown(time)
    }

    // Reloads the ranking once the countdown has run out; one observer serves every later summary
    private fun observeCountdown(time: DateTime) {
        if (countdownObserved) return
        countdownObserved = true
        val viewModel = CountdownViewModelFactory.INSTANCE.create(this, time)
        observe(this, viewModel.countdown) {
            if (it.isFinished()) {
                rankingViewModel.retry()
            }
        }
    }

    private fun showRewards(rewards: List<RewardCategory>) {
        // Builds one string from List.toString, so two categories read as "[Categoria: A, Premios:
        // [X: 10], Categoria: B, Premios: [...]]".
        rewardTextView.text = rewards.map {
            "Categoria: ${it.type.name}, Premios: ${it.prizes.map { prize ->
                "${prize.type.name}: ${prize.amount}"
            }}"
        }.toString()
    }

    private fun showRanking(ranking: List<RankingEntry>) {
        this.ranking.showRankingAfterRefresh(ranking)
    }

    companion object {

    }

}
