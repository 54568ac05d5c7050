/*
 * Shows a tournament entry screen: it asks for a tournament summary, then shows that summary's
 * countdown, reward boxes and info button, and lets the player join. Two view models drive it. The
 * summary view model supplies the summary and its loading status. The join view model reports join
 * progress and, once the join succeeds, emits a summary that hands off to the ranking screen. Both
 * status observers write to the one `loading` dialog field. The activity finishes itself from the
 * close button, the summary error dialog, a finished countdown, or the ranking hand-off.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.classic.tournament.analytics.ClassicTournamentAnalytics
import com.drabenex.preguntados.classic.tournament.core.domain.Category
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import com.drabenex.preguntados.classic.tournament.extensions.DateExtensionsKt
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule
import com.drabenex.preguntados.classic.tournament.presentation.category.CategoryRewardBoxView
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownFragment
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.classic.tournament.presentation.info.CategoriesWrapper
import com.drabenex.preguntados.classic.tournament.presentation.info.InfoActivity
import com.drabenex.preguntados.classic.tournament.presentation.ranking.RankingActivity
import com.drabenex.preguntados.classic.tournament.presentation.summary.TournamentSummaryViewModel
import com.drabenex.preguntados.classic.tournament.presentation.summary.TournamentSummaryViewModelFactory
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.tools.widgetv2.CustomFontButton
import org.joda.time.DateTime

class JoinActivity : AppCompatActivity() {

    /**
     * Falls back to 0 when there are no extras, and getLong's default also gives 0 when the extras
     * lack the key.
     */
    private val playerId: Long by lazy {
        intent.extras?.getLong(USER_ID_EXTRA) ?: 0
    }

    private val joinViewModel: JoinViewModel by lazy {
        JoinViewModelFactory.create(this)
    }

    private val tournamentSummaryViewModel: TournamentSummaryViewModel by lazy {
        TournamentSummaryViewModelFactory.INSTANCE.create(this)
    }

    private val goldRewardBox by bind<CategoryRewardBoxView>(R.id.goldBoxContainer)
    private val silverRewardBox by bind<CategoryRewardBoxView>(R.id.silverBoxContainer)
    private val bronzeRewardBox by bind<CategoryRewardBoxView>(R.id.bronzeBoxContainer)
    private val closeButton by bind<View>(R.id.closeButton)
    private val infoButton by bind<View>(R.id.infoButton)
    private var loading: Dialog? = null
    /**
     * Lets the summary observer register the countdown observer and record the show event once,
     * however many summaries arrive.
     */
    private var summaryHandled = false

    private val analytics: ClassicTournamentAnalytics by lazy {
        TournamentModule.INSTANCE.provideAnalytics(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.classic_tournament_activity_join)
        observeJoinStatus()
        observeTournamentSummary()
        loadSummary()
        setupJoinButton()
        observeSummaryStatus()
        setupCloseButton()
    }

    /**
     * The empty override stops the system back action from finishing the screen.
     */
    override fun onBackPressed() {
        //disabled button
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener {
            // The view model is told of the close before finish is called, while the activity is
            // still active.
            joinViewModel.onViewClosed()
            finish()
        }
    }

    /**
     * Used only when the summary fails to load; the dialog's single button leaves the screen
     * rather than retrying.
     */
    private fun showUnknownError() {
        AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.connection_problem))
            .withPositiveButton {
                finish()
            }.create()
            .show()
    }

    private fun setupJoinButton() {
        // The !! throws at creation if the layout has no join button.
        findViewById<CustomFontButton>(R.id.joinButton)!!.setOnClickListener {
            joinViewModel.onJoinButtonClicked()
        }
    }

    /**
     * Shares the loading field with observeJoinStatus, so SUCCESS or FAILED here dismisses
     * whichever dialog was stored last, including one the join observer created.
     */
    private fun observeSummaryStatus() {
        onChange(tournamentSummaryViewModel.status) { status ->
            when (status) {
                TournamentSummaryViewModel.Status.SUCCESS -> {
                    loading?.dismiss()
                }
                TournamentSummaryViewModel.Status.FAILED -> {
                    loading?.dismiss()
                    showUnknownError()
                }
                TournamentSummaryViewModel.Status.IN_PROGRESS -> {
                    loading = createLoadingAlert(this)
                    loading?.show()
                }
            }
        }
    }

    private fun loadSummary() {
        tournamentSummaryViewModel.requestSummary()
        // Every emitted summary replaces the countdown fragment, fills the reward boxes and wires
        // the info button; the countdown is observed and the show event recorded only once.
        onChange(tournamentSummaryViewModel.summary) { summary ->
            showCountdown(summary.finishDate)
            // A summary that lacks some reward type leaves that box as it was before.
            showRewardBoxes(summary.categories)
            setupInfoButton(summary)
            if (!summaryHandled) {
                summaryHandled = true
                // A finished countdown closes the screen, so one observer for the first summary's
                // finish date is kept even if later summaries carry another date.
                observeCountdown(summary.finishDate)
                joinViewModel.trackShowJoin(summary)
            }
        }
    }

    private fun setupInfoButton(summary: TournamentSummary) {
        infoButton.visibility = View.VISIBLE
        // The listener captures this summary and is replaced on every emission, so a tap always
        // uses the newest summary.
        infoButton.setOnClickListener {
            openInfo(this, summary.categories)
            trackInfoTap(summary)
        }
    }

    private fun trackInfoTap(summary: TournamentSummary) {
        // Sends the summary id and the seconds left until finishDate, as computed by the date
        // extension.
        analytics.trackTapInfoButton(summary.id, DateExtensionsKt.remainingTimeInSeconds(summary.finishDate))
    }

    private fun openInfo(context: Context, categories: List<Category>) {
        startActivity(InfoActivity.newIntent(context, CategoriesWrapper(categories)))
    }

    private fun findCategoryByType(categories: List<Category>, type: Category.Type): Category? {
        // Returns the first category of the type; later duplicates are ignored, and a missing type
        // gives null.
        return categories.firstOrNull { it.type == type }
    }

    private fun observeCountdown(finishDate: DateTime) {
        // A fresh countdown view model is built for this date; as soon as it reports finished, the
        // activity closes.
        onChange(CountdownViewModelFactory.INSTANCE.create(this, finishDate).countdown) {
            if (it.isFinished()) {
                finish()
            }
        }
    }

    private fun showCountdown(finishDate: DateTime) {
        // replace drops any countdown fragment already in the container, so repeated summaries
        // keep a single one; commit applies the change asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.joinCountdownContainer, CountdownFragment.newFragment(finishDate))
            .commit()
    }

    /**
     * A box is made visible only when a category of its type exists. A box filled by an earlier
     * summary keeps its old category if a later summary lacks that type.
     */
    private fun showRewardBoxes(categories: List<Category>) {
        findCategoryByType(categories, Category.Type.GOLD)?.let {
            goldRewardBox.setCategory(it)
            goldRewardBox.visibility = View.VISIBLE
        }

        findCategoryByType(categories, Category.Type.SILVER)?.let {
            silverRewardBox.setCategory(it)
            silverRewardBox.visibility = View.VISIBLE
        }

        findCategoryByType(categories, Category.Type.BRONZE)?.let {
            bronzeRewardBox.setCategory(it)
            bronzeRewardBox.visibility = View.VISIBLE
        }
    }

    private fun observeTournamentSummary() {
        joinViewModel.tournamentSummary.observe(this, Observer {
            // Null emissions are ignored; a non-null summary means the join went through and the
            // ranking screen opens with it.
            if (it != null) openRanking(it)
        })
    }

    private fun observeJoinStatus() {
        // Each IN_PROGRESS builds a new dialog and overwrites the shared field. Unlike a summary
        // failure, a join failure only shows a toast and keeps the screen open for another try.
        joinViewModel.joinStatus.observe(this, Observer { status ->
            when (status) {
                JoinViewModel.Status.IN_PROGRESS -> {
                    loading = createLoadingAlert(this)
                    loading?.show()
                }
                JoinViewModel.Status.SUCCESS -> {
                    loading?.dismiss()
                }
                JoinViewModel.Status.FAILED -> {
                    loading?.dismiss()
                    createUnknownErrorToast().show()
                }
            }
        })
    }

    private fun openRanking(tournamentSummary: TournamentSummary) {
        // Calling finish first still lets startActivity run, and this screen leaves the back
        // stack, so returning from the ranking screen skips it.
        finish()
        startActivity(RankingActivity.newIntent(this, playerId, tournamentSummary))
    }

    private fun createUnknownErrorToast() = Toast.makeText(
        this,
        R.string.unknown_error,
        Toast.LENGTH_LONG
    )

    companion object {

        // The same key is written by createExtras and read by playerId.
        private const val USER_ID_EXTRA = "USER_ID"

        fun newIntent(context: Context, userId: Long): Intent {
            val bundle = createExtras(userId)
            return Intent(context, JoinActivity::class.java).apply {
                putExtras(bundle)
                // The new-task flag lets callers start this screen from a context that is not an
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        private fun createExtras(userId: Long): Bundle {
            return Bundle().apply {
                putLong(USER_ID_EXTRA, userId)
            }
        }
    }
}
