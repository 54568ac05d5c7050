/*
 * Shows a three-page ranking tutorial in a pager, linked to a tab indicator, with a finish button
 * that is meant to be usable on the last page. onCreate records the tutorial as shown and builds
 * the steps. It then wires the pager, finish button, analytics and tab listener, and ends by
 * disabling the button. Tapping a page moves forward one page, and swiping fades the button in
 * over the move to the last page. Selecting the last tab enables the button. Finishing tracks
 * completion, opens the dashboard on the ranking tab, optionally refreshes the ranking module and
 * closes this screen.
 */
package com.drabenex.preguntados.ranking.presentation.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.ranking.RankingModule
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory
import com.drabenex.preguntados.ranking.infrastructure.analytics.RankingTutorialAnalytics
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import com.google.android.material.tabs.TabLayout

class RankingTutorialActivity : AppCompatActivity() {

    private val viewPager: RankingTutorialViewPager by bind(
        R.id.ranking_tutorial_viewpager
    )

    private val finishButton: View by bind(
        R.id.ranking_tutorial_button_finish
    )

    private val stepIndicator: TabLayout by bind(
        R.id.ranking_tutorial_tab_indicator
    )

    private lateinit var adapter: TutorialViewPagerAdapter
    private lateinit var analytics: RankingTutorialAnalytics
    /**
     * Read from the launch intent; it decides whether finishing calls RankingModule.refresh().
     */
    private var hasToRefresh: Boolean = false

    companion object {

        const val EXTRA_HAS_TO_REFRESH = "has_to_refresh"

        /**
         * JvmOverloads also gives Java callers a one-argument form, which passes false for
         * hasToRefresh.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, hasToRefresh: Boolean = false): Intent =
            Intent(context, RankingTutorialActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putBoolean(EXTRA_HAS_TO_REFRESH, hasToRefresh)
                }
                putExtras(bundle)
            }
    }

    private fun goToNextStep(index: Int, items: List<TutorialStepItem>) {
        if (index < items.size) {
            viewPager.currentItem = index + 1
        }
    }

    /**
     * The last-step check uses the index from before the move. Tapping the middle page (index 1 of
     * 3) moves to the last page but does not enable the button here. The tab listener enables it
     * once the pager selects the last tab.
     */
    private fun advanceStep(items: List<TutorialStepItem>) {
        val index = viewPager.currentItem

        goToNextStep(index, items)

        if (isLastStep(index, items)) {
            enableFinishButton()
        }
    }

    private fun isLastStep(index: Int, items: List<TutorialStepItem>) =
        index == items.size - 1

    private fun disableFinishButton() {
        finishButton.isEnabled = false
    }

    private fun enableFinishButton() {
        finishButton.isEnabled = true
    }

    /**
     * Back presses are ignored, which leaves the finish button as the in-app way out.
     */
    override fun onBackPressed() {
        // DO NOTHING
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutorial)
        // Absent extras fall back to false.
        hasToRefresh = intent?.extras?.getBoolean(EXTRA_HAS_TO_REFRESH) ?: false

        // Saved on creation, so the tutorial counts as seen even if the user leaves before
        // finishing.
        markTutorialShown()

        supportActionBar?.hide()

        val items = createTutorialSteps()

        setupViewPager(items)

        finishButton.setOnClickListener {
            finishTutorial()
        }

        setupAnalytics()
        addTabSelectionListener(items)
        // The button starts disabled and is turned on only when the last step is reached.
        disableFinishButton()
    }

    /**
     * Of the three steps, only the first has a footer image; the other two use the transparent
     * default.
     */
    private fun createTutorialSteps() =
        mutableListOf<TutorialStepItem>().apply {
            TutorialStepItem(
                getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_1_title),
                getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_1_txt),
                R.drawable.ranking_tutorial_characters,
                R.drawable.ranking_tutorial_tabbar
            ).let { add(it) }

            TutorialStepItem(
                getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_2_title),
                getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_2_txt),
                R.drawable.ranking_tutorial_character_2
            ).let { add(it) }

            TutorialStepItem(
                getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_3_title),
                getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_3_txt),
                R.drawable.ranking_tutorial_character_3
            ).let { add(it) }
        }

    private fun finishTutorial() {
        analytics.trackTutorialCompleted()
        // The dashboard is started on the ranking tab before this activity finishes.
        startActivity(DashboardTabsActivity.getGoToRankingIntent(this))
        if (hasToRefresh) {
            RankingModule.refresh()
        }
        finish()
    }

    private fun markTutorialShown() =
        RankingPreferencesFactory.createTutorialPreferences().saveTutorialShown()

    private fun addTabSelectionListener(items: List<TutorialStepItem>) {
        stepIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any other tab disables the button again, so swiping back from the last page
                // turns it off.
                if (tab != null && tab.position == items.size - 1) {
                    enableFinishButton()
                } else {
                    disableFinishButton()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the anonymous tab listener, which refers back to this activity.
        stepIndicator.clearOnTabSelectedListeners()

    }

    private fun setupViewPager(items: List<TutorialStepItem>) {
        adapter = TutorialViewPagerAdapter(items)
        viewPager.adapter = adapter

        viewPager.setClickListener(object : RankingTutorialViewPager.OnItemClickListener {
            override fun onItemClick(position: Int) {
                advanceStep(items)
            }
        })

        viewPager.setOnScrollLastPageListener(
            object : RankingTutorialViewPager.OnScrollToLastPageListener {

                private fun lastPageIndex() = adapter.count - 1

                // True for the page just before the last one; with 3 pages, that is position 1.
                private fun isBeforeLastPage(position: Int) = position + 1 == lastPageIndex()

                override fun onScroll(position: Int, positionOffset: Float) {
                    // Alpha follows the swipe. From position 1 with offset 0.4, the alpha is 0.4;
                    // the last page is fully opaque and earlier pages are hidden. Alpha is set
                    // apart from the enabled state.
                    finishButton.alpha = when {
                        isBeforeLastPage(position) -> positionOffset
                        position == lastPageIndex() -> 1F
                        else -> 0F
                    }
                }
            })
        // Called after the adapter is set, so the indicator gets one tab per page.
        stepIndicator.setupWithViewPager(viewPager)
    }

    private fun setupAnalytics() {
        analytics =
            RankingTutorialAnalytics(AnalyticsFactory.createTrackEventAction(this))
        analytics.trackShowTutorial()
    }
}
