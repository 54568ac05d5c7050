/*
 * Shows the in-progress ranking screen: a header with the league name, league image and countdown
 * clock, above a tab strip that pages between the fragments supplied by TabsAdapter. When its view
 * is created it registers with RankingModuleV2 as a tab listener, builds the pager, wires the
 * header clicks and subscribes inner observer classes to the view model's timer, time-up, league
 * name, leagues, info-animation and see-leagues-animation streams. Lifecycle start and stop, as
 * well as the module's tab callbacks, are passed to the view model as tab selection changes. A
 * header tap disables the header, and further taps are ignored until the fragment resumes again.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.RankingModuleV2
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.presentation.RankingTabListener
import com.drabenex.preguntados.ranking.v2.presentation.customviews.HeaderRankingView
import com.drabenex.preguntados.ranking.v2.presentation.info.InfoPointsDialog
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory.InProgressViewModelFactory
import com.drabenex.preguntados.ranking.v2.presentation.league.LeagueAssetsResolver
import com.drabenex.preguntados.ranking.v2.presentation.league.LeaguesActivity
import com.drabenex.preguntados.widgets.design.aqua.InfoButton
import com.drabenex.preguntados.widgets.design.time.ClockView
import com.google.android.material.tabs.TabLayout
import org.joda.time.Period

class InProgressFragment : Fragment(), RankingTabListener {

    private val countDownView: ClockView by bind(R.id.ranking_countdown)
    private val titleView: TextView by bind(R.id.league_title_text)
    private val leagueImageView: ImageView by bind(R.id.league_image)
    private val clickableHeaderSection: View by bind(R.id.clickable_header_section)
    private val tabLayoutView: TabLayout by bind(R.id.ranking_tabs)
    private val pagerView: TabsViewPager by bind(R.id.ranking_pager)
    private val leagueInfoButton: InfoButton by bind(R.id.league_info)
    internal val headerView: HeaderRankingView by bind(R.id.ranking_header)
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * outlives configuration changes; that first access must happen while the fragment is
     * attached, because requireContext throws otherwise.
     */
    internal val viewModel: InProgressRankingViewModel  by lazy {
        val applicationContext = requireContext().applicationContext
        val viewModelFactory = InProgressViewModelFactory(applicationContext)
        ViewModelProvider(this, viewModelFactory)
                .get(InProgressRankingViewModel::class.java)
    }

    /**
     * Casts the pager's adapter on every read, so it is only valid after setupViewPager has
     * installed a TabsAdapter.
     */
    private val tabsAdapter: TabsAdapter
        get() = pagerView.adapter as TabsAdapter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ranking_in_progress_v2, container, false)

    /**
     * Pairs with the addTabListener call in onViewCreated, so the module stops calling back into a
     * fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RankingModuleV2.INSTANCE.removeTabListeners()
    }

    /**
     * Turns header clicks back on after onLeaguesClicked disabled them, so the header responds
     * again when the fragment returns from the leagues screen.
     */
    override fun onResume() {
        super.onResume()
        enableHeaderSection()
    }

    /**
     * Start and stop count as tab selection and deselection too, so a fragment that leaves the
     * screen is deselected even without a tab change.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onTabSelected()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onTabDeselected()
    }

    override fun onTabDeselected() {
        viewModel.onTabDeselected()
    }

    /**
     * Selection from the module is forwarded only while the fragment is visible, whereas
     * onTabDeselected always forwards.
     */
    override fun onTabSelected() {
        if (isVisible) {
            viewModel.onTabSelected()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RankingModuleV2.INSTANCE.addTabListener(this)

        setupViewPager()
        setHeaderClickListeners()

        // Subscriptions come after the pager and click listeners are set up because the observers
        // act on those views.
        onChange(viewModel.getTimer(), TimerObserver())
        onChange(viewModel.getTimeUp(), TimeUpObserver())
        onChange(viewModel.getLeagueName(), LeagueNameObserver())
        onChange(viewModel.getLeagues(), LeaguesObserver())
        onChange(viewModel.getShowInfoAnimation(), ShowInfoAnimationObserver())
        onChange(viewModel.getShowSeeLeaguesAnimation(), SeeLeaguesAnimationObserver())

        // Always starts on position 0, which TabsAdapter maps to YourLeagueFragment.
        resetPagerPosition()
    }

    private fun setupViewPager() {
        val resources = this.resources
        pagerView.adapter = TabsAdapter(childFragmentManager, resources)
        tabLayoutView.setupWithViewPager(pagerView)
        // Passes tab strip changes on to the FragmentTab at that position, so each child tab is
        // told when it gains or loses selection; reselecting a tab does nothing.
        tabLayoutView.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                tabsAdapter.getFragmentTab(tab.position).onSelected()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabsAdapter.getFragmentTab(tab.position).onUnselected()
            }
        })
    }

    /**
     * Removes the section's click listener and clears clickable and enabled on both header views;
     * the info button keeps its listener but is disabled.
     */
    private fun disableHeaderSection() {
        clickableHeaderSection.setOnClickListener(null)
        leagueInfoButton.isClickable = false
        clickableHeaderSection.isClickable = false
        leagueInfoButton.isEnabled = false
        clickableHeaderSection.isEnabled = false

    }

    /**
     * Reattaches both listeners before enabling the views, undoing disableHeaderSection.
     */
    private fun enableHeaderSection() {
        setHeaderClickListeners()
        leagueInfoButton.isClickable = true
        clickableHeaderSection.isClickable = true
        leagueInfoButton.isEnabled = true
        clickableHeaderSection.isEnabled = true

    }

    /**
     * Disables the header before notifying the view model so one tap is handled once; the leagues
     * screen itself opens later, when the view model's leagues stream reaches LeaguesObserver.
     */
    private fun onLeaguesClicked() {
        disableHeaderSection()
        viewModel.showLeaguesClick()
    }


    /**
     * The header section and the info button both lead to the same handler.
     */
    private fun setHeaderClickListeners() {
        clickableHeaderSection.setOnClickListener {
            onLeaguesClicked()
        }

        leagueInfoButton.setOnClickListener {
            onLeaguesClicked()
        }
    }

    private fun resetPagerPosition() {
        pagerView.currentItem = 0
    }

    private inner class TimerObserver : (Period) -> Unit {

        override fun invoke(period: Period) {
            updateClock(period)
        }

        /**
         * Converts the period to whole seconds using Joda's standard lengths, e.g. 1 hour 2
         * minutes 5 seconds gives 3725; Joda throws if the period holds months or years.
         */
        fun updateClock(period: Period) {
            val seconds = period.toStandardSeconds()
            countDownView.setRemainingSeconds(seconds.seconds.toLong())
        }
    }

    private inner class TimeUpObserver : (Boolean) -> Unit {

        override fun invoke(timeUp: Boolean) {
            refreshOnTimeUp(timeUp)
        }

        /**
         * Refreshes the module only when time is up, the module reports this fragment's ranking
         * tab as visible and the fragment itself is visible; in every other case the signal is
         * dropped.
         */
        fun refreshOnTimeUp(timeUp: Boolean) {
            if (timeUp && RankingModuleV2.INSTANCE.`isRankingTabVisible$ranking_proRelease`(this@InProgressFragment) && isVisible) {
                RankingModuleV2.INSTANCE.refresh()
            }
        }
    }

    private inner class LeagueNameObserver : (LeagueName) -> Unit {

        override fun invoke(leagueName: LeagueName) {
            showLeagueName(leagueName)
        }

        /**
         * The string and the image both come from resolver lookups keyed by the same league name.
         */
        fun showLeagueName(leagueName: LeagueName) {
            titleView.text = getString(LeagueAssetsResolver.INSTANCE.resolveStringResId(leagueName))
            leagueImageView.setImageResource(LeagueAssetsResolver.INSTANCE.resolveImageResId(leagueName))
        }
    }

    private inner class LeaguesObserver : (Boolean) -> Unit {

        override fun invoke(shouldOpen: Boolean) {
            openLeagues(shouldOpen)
        }

        /**
         * Stops the bounce that SeeLeaguesAnimationObserver may have started, then launches the
         * leagues activity.
         */
        fun openLeagues(shouldOpen: Boolean) {
            leagueInfoButton.hideBounce()
            startActivity(LeaguesActivity.intent(context!!))
        }
    }

    private inner class ShowInfoAnimationObserver : (Boolean) -> Unit {

        override fun invoke(animate: Boolean) {
            applyInfoAnimation(animate)
        }

        /**
         * Sets the animation flag before update so the redraw uses it; this call attaches the
         * info-dialog listener only when the module reports its events as updated.
         */
        fun applyInfoAnimation(animate: Boolean) {
            headerView.setAnimateInfoButton(animate)
            if (RankingModuleV2.INSTANCE.isEventsUpdated()) {
                headerView.setOnInfoClickListener(InfoPointsClickListener())
            }
            headerView.update()
        }

        private inner class InfoPointsClickListener : View.OnClickListener {

            /**
             * Reports the click to the view model before showing the dialog; the hosting activity
             * must be an AppCompatActivity or the cast throws.
             */
            override fun onClick(view: View) {
                viewModel.infoPointsButtonClick()
                InfoPointsDialog(activity as AppCompatActivity).show()
            }
        }
    }

    private inner class SeeLeaguesAnimationObserver : (Boolean) -> Unit {

        override fun invoke(show: Boolean) {
            animateLeagueButton(show)
        }

        /**
         * This observer only starts the bounce; LeaguesObserver is what hides it.
         */
        fun animateLeagueButton(show: Boolean) {
            if (show) {
                leagueInfoButton.showBounce()
            }
        }
    }
}
