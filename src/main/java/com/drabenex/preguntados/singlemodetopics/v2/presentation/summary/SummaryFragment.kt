/*
 * Shows the topics single-mode summary screen: a chest, six fixed category buttons, an optional
 * special button and a countdown, all filled in when the presenter calls showSummary. onAttach
 * captures the host activity as the main view, and onCreateView then builds the presenter from it,
 * so the cast must succeed before the view is created. Button taps play a sound and pass a fixed
 * game id string to the presenter. The presenter then drives dialogs, mini shops and the reward
 * video through the View methods. Renewal events reload the summary through the presenter, and
 * countdown expiry opens a timeout dialog that finishes the activity once its observable
 * completes.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary

import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.drabenex.ads.videoreward.VideoProvider
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.singlemode.v3.presentation.score.view.ScoreResourcesProvider
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.CollectEventRewardDialogFragment
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal.CollectGoalRewardDialogFragment
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.TimeoutDialogFragment
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter.CountdownParser
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.view.ChestView
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts
import com.drabenex.preguntados.singlemodetopics.v2.presentation.minishop.TopicsCoinsMiniShop
import com.drabenex.preguntados.singlemodetopics.v2.presentation.minishop.TopicsCreditsMiniShop
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.category.CategoryButton
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew.RenewEvent
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew.RenewalEventsFactory
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime

class SummaryFragment : Fragment(), SummaryContract.View {

    private lateinit var presenter: SummaryContract.Presenter
    private lateinit var countdownParser: CountdownParser
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    private lateinit var coinsMiniShop: TopicsCoinsMiniShop
    private lateinit var creditsMiniShop: TopicsCreditsMiniShop
    /**
     * Lazy, so the activity is read on first use, in onViewCreated via loadRewardVideo; the !!
     * throws if this is first touched while detached.
     */
    private val videoProvider: VideoProvider by lazy { SingleModeTopicsFactory.createVideoProvider(activity!!) }
    private lateinit var mainView: SingleModeMainContract.View
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer = SoundPlayer()
    /**
     * Taken from a factory singleton when the fragment is constructed; it is subscribed in
     * onCreateView and released in onDestroyView through disposables.
     */
    private val renewEvents: Observable<RenewEvent> = RenewalEventsFactory.INSTANCE.getRenewalEventsObservable()

    /**
     * clear() in onDestroyView disposes the subscriptions but keeps the container usable, so a
     * recreated view can add its subscription again.
     */
    private val disposables = CompositeDisposable()
    /**
     * These bound views are first read in onViewCreated, after the layout has been inflated.
     */
    private val closeButton: View by bind(R.id.close_button)
    private val chestView: ChestView by bind(com.drabenex.preguntados.R.id.chest_view)
    private val historyButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_history)
    private val artsButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_arts)
    private val scienceButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_science)
    private val geographyButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_geography)
    private val entertainmentButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_entertainment)
    private val sportsButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_sports)
    private val specialButton: CategoryButton by bind(com.drabenex.preguntados.R.id.button_category_special)
    private val specialButtonContainer: FrameLayout by bind(com.drabenex.preguntados.R.id.special_category_container)
    private val allItemsToHide: View by bind(com.drabenex.preguntados.R.id.all_items_to_hide_group)
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the same instance is
     * returned across view recreations.
     */
    private val countdownViewModel: CountdownViewModel by lazy { ViewModelProviders.of(this).get(CountdownViewModel::class.java) }

    companion object {
        fun newFragment(): Fragment {
            return SummaryFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the main view, the error is logged, the error dialog is
        // shown and the activity is finished.
        try {
            mainView = context as SingleModeMainContract.View
        } catch (exception: ClassCastException) {
            exceptionLogger.log(exception)
            showUnknownError()
            close()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so they outlive any view recreation.
        coinsMiniShop = TopicsCoinsMiniShop()
        creditsMiniShop = TopicsCreditsMiniShop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = context!!

        countdownParser = CountdownParser(context)
        scoreResourcesProvider = ScoreResourcesProvider(context)
        // A fresh presenter is built on each view creation and receives both this view and the
        // main view captured in onAttach.
        presenter = SingleModeTopicsFactory.createSummaryPresenter(this, mainView, context)
        // Subscribed before inflation; each renewal event later calls presenter.onViewCreated
        // again to reload the summary.
        subscribeToRenewEvents()
        return inflater.inflate(com.drabenex.preguntados.R.layout.fragment_single_mode_topics_summary_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is notified first, then the subscriptions are disposed, so no renewal
        // event reaches the presenter after the view is gone.
        presenter.onViewDestroyed()
        disposables.clear()
    }


    override fun onPause() {
        // Paused before super.onPause and resumed after super.onResume, mirroring the lifecycle
        // order.
        videoProvider.onPause(activity)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        videoProvider.onResume(activity)
    }

    override fun onStart() {
        // Registered in onStart and unregistered in onStop, so the shop manager is held only while
        // the fragment is started.
        creditsMiniShop.registerShopManager(activity!!)
        super.onStart()
    }

    override fun onStop() {
        creditsMiniShop.unRegisterShopManager(activity!!)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRewardVideo()
        // Content stays hidden but keeps its layout space until showSummary sets it visible, so
        // empty buttons are not shown while loading.
        allItemsToHide.visibility = View.INVISIBLE
        setupClickListeners()
        // A non-null countdown value opens the timeout dialog; a null value is ignored.
        onChange(countdownViewModel.countdown) {
            it?.run {
                showTimeoutFragment()
            }
        }

        // Called last, once the listeners and the countdown observer are in place, so anything the
        // presenter pushes lands on a ready view.
        presenter.onViewCreated()

    }

    /**
     * The special button gets its listener here even though its container stays hidden until
     * showSpecialCategory runs.
     */
    private fun setupClickListeners() {
        closeButton.setOnClickListener { close() }
        historyButton.setOnClickListener {
            startNewGame("history")
        }

        artsButton.setOnClickListener {
            startNewGame("arts")
        }

        scienceButton.setOnClickListener {
            startNewGame("science")
        }

        geographyButton.setOnClickListener {
            startNewGame("geography")
        }

        entertainmentButton.setOnClickListener {
            startNewGame("entertainment")
        }

        sportsButton.setOnClickListener {
            startNewGame("sports")
        }

        specialButton.setOnClickListener {
            startNewGame("special")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the credits shop can handle the results of flows it started.
        creditsMiniShop.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Lets the presenter check whether the fragment is still added before it calls back into the
     * view.
     */
    override fun isActive(): Boolean = isAdded

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun close() {
        // The loading dialog is hidden first so it is not left showing while the activity
        // finishes.
        hideLoading()
        activity?.finish()
    }

    override fun showUnknownError() {
        showUnknownErrorDialog()
    }

    private fun showUnknownErrorDialog() {
        context?.let {
            val alertDialog = AlertDialogBuilder(it).withTitle(getString(com.drabenex.preguntados.R.string.error))
                    .withMessage(getString(com.drabenex.preguntados.R.string.unknown_error))
                    .withPositiveButton { close() }
                    .create()
            // Not cancelable, so the dialog can only be left through its positive button, which
            // closes the screen.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    override fun showSummary(summary: Summary, playerAttempts: PlayerAttempts) {
        chestView.bindSummary(summary)
        bindCategorySummaries(summary, playerAttempts)
        // The expiration date is wrapped in a Joda DateTime and fed to the countdown, whose later
        // non-null value triggers showTimeoutFragment.
        countdownViewModel.updateExpirationDate(DateTime(summary.expirationDate))
        allItemsToHide.visibility = View.VISIBLE

    }

    override fun showCollectGoalRewardDialog(category: CategorySummary) {
        CollectGoalRewardDialogFragment.newFragment(category)
                .show(parentFragmentManager, "single_mode_topics_collect_reward_fragment")
    }

    override fun showCollectEventRewardDialog(rewards: List<Reward>) {
        CollectEventRewardDialogFragment.newFragment(rewards)
                .show(parentFragmentManager, "single_mode_topics_collect_global_reward_fragment")
    }

    /**
     * Any category outside these six, such as the special one, falls to Unit and is bound only
     * through showSpecialCategory. If a category appears twice, the later entry overwrites its
     * button.
     */
    private fun bindCategorySummaries(summary: Summary, playerAttempts: PlayerAttempts) {
        summary.categorySummaries.forEach {
            when (it.category) {
                Category.ARTS -> artsButton.setCategorySummary(it, attemptsFor(it.category, playerAttempts))
                Category.SCIENCE -> scienceButton.setCategorySummary(it, attemptsFor(it.category, playerAttempts))
                Category.GEOGRAPHY -> geographyButton.setCategorySummary(it, attemptsFor(it.category, playerAttempts))
                Category.ENTERTAINMENT -> entertainmentButton.setCategorySummary(it, attemptsFor(it.category, playerAttempts))
                Category.SPORTS -> sportsButton.setCategorySummary(it, attemptsFor(it.category, playerAttempts))
                Category.HISTORY -> historyButton.setCategorySummary(it, attemptsFor(it.category, playerAttempts))
                else -> Unit
            }
        }
    }

    /**
     * Looks up the attempts for a single category so each button gets its own count.
     */
    private fun attemptsFor(category: Category, playerAttempts: PlayerAttempts): CategoryAttempts {
        return playerAttempts.getCategoryAttempts(category)
    }

    override fun showSpecialCategory(category: CategorySummary, playerAttempts: PlayerAttempts) {
        // The button is bound before its container is made visible, so it never appears empty.
        specialButton.setCategorySummary(category, attemptsFor(category.category, playerAttempts))
        specialButtonContainer.visibility = View.VISIBLE
    }

    override fun showVideoReward() {
        // The first argument is passed as null, with "single-mode-topics" as the placement string.
        videoProvider.showVideo(null, "single-mode-topics")
    }

    override fun showTimeoutDialog() {
        // Shown on the parent fragment manager with no subscription, unlike showTimeoutFragment,
        // which uses the child manager and closes the screen on completion.
        TimeoutDialogFragment.newFragment().show(parentFragmentManager, "single_mode_topics_timeout_fragment")
    }

    override fun showCreditsMiniShop() {
        // The credits shop is shown from the activity, while the coins shop below takes the
        // fragment manager.
        creditsMiniShop.show(activity!!)
    }

    override fun showCoinsMiniShop() {
        coinsMiniShop.show(fragmentManager!!)
    }

    override fun showVideoRewardDismissMessage() {
        // Two messages cover two cases: the user closed the video early, or the video failed to
        // load.
        Toast.makeText(context, getString(com.drabenex.preguntados.R.string.topics_video_closed_error), Toast.LENGTH_LONG).show()
    }

    override fun showVideoRewardFailMessage() {
        Toast.makeText(context, getString(com.drabenex.preguntados.R.string.loading_error_txt), Toast.LENGTH_LONG).show()
    }

    private fun loadRewardVideo() {
        videoProvider.loadVideo(activity)
    }

    @VisibleForTesting
    fun startNewGame(gameId: String) {
        // The button sound plays before the presenter is asked to start the game.
        soundPlayer.playButtonFeedback()
        presenter.onNewGameClicked(gameId)
    }

    @VisibleForTesting
    fun showTimeoutFragment() {
        TimeoutDialogFragment
                .newFragment()
                .apply {
                    // Only completion acts here: when the collected observable completes, the
                    // activity is finished, while emitted items and errors are ignored.
                    onCollectedObservable.subscribe({ }, { }, { close() })
                }
                .show(childFragmentManager, "timeout_fragment_dialog")
    }

    private fun subscribeToRenewEvents() {
        // Events pass through RXUtils.applySchedulers before reaching the presenter. An error
        // shows the error dialog, which closes the screen, and ends the subscription.
        disposables.add(renewEvents
                .compose(RXUtils.applySchedulers<RenewEvent>())
                .subscribe({ presenter.onViewCreated() }, { showUnknownError() }))
    }

}
