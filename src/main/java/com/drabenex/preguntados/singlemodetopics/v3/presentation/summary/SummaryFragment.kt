/*
 * Shows the single-mode topics summary screen as a fragment that acts as the view side of a
 * presenter pair. onCreateView builds the presenter and subscribes to renewal and new-game event
 * streams, forwarding each event to the presenter. onViewCreated hides the content, preloads a
 * rewarded video and asks the presenter to load; the data comes back through showSummary, which
 * reveals the content. A countdown view model built from the host activity receives the summary's
 * expiration date and opens a timeout dialog once it finishes. Stream subscriptions share one
 * CompositeDisposable that onDestroyView clears, and the credits mini shop is registered only
 * between onStart and onStop.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.singlemode.v3.presentation.score.view.ScoreResourcesProvider
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew.RenewEvent
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew.RenewEventFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.CollectEventRewardDialogFragment
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal.CollectGoalRewardDialogFragment
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.TimeoutDialogFragment
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract
import com.drabenex.preguntados.singlemodetopics.v3.presentation.minishop.TopicsCoinsMiniShop
import com.drabenex.preguntados.singlemodetopics.v3.presentation.minishop.TopicsCreditsMiniShop
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category.CategoryButtonContainer
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category.NewGameEvent
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category.NewGameEventsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.view.ChestView
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime

/**
 * Implements SummaryContract.View, so every screen change the presenter asks for arrives through
 * the overridden show, hide and close methods below.
 */
class SummaryFragment : Fragment(), SummaryContract.View {

    companion object {
        fun newFragment(): Fragment = SummaryFragment()
    }

    /**
     * Created from the host activity on first access, so it must not be read before the fragment
     * is attached; the !! throws otherwise.
     */
    private val countdownViewModel: CountdownViewModel by lazy {
        CountdownViewModelFactory.INSTANCE.create(activity!!)
    }

    /**
     * Views are resolved through bind, so they can only be used once the layout inflated in
     * onCreateView exists.
     */
    private val closeButton: View by bind(com.drabenex.preguntados.pro.R.id.close_button)
    private val chestView: ChestView by bind(R.id.chest_view)
    private val categoryButtonContainer: CategoryButtonContainer by bind(R.id.topics_category_button)
    /**
     * Set INVISIBLE in onViewCreated and VISIBLE in showSummary, so the content keeps its space
     * but stays hidden until data arrives.
     */
    private val allItemsToHide: View by bind(R.id.all_items_to_hide_group)

    /**
     * These lateinit fields are assigned in onAttach, onCreate or onCreateView; reading one before
     * that callback has run throws.
     */
    private lateinit var countdownParser: CountdownParser
    private lateinit var presenter: SummaryContract.Presenter
    private lateinit var creditsMiniShop: TopicsCreditsMiniShop
    private lateinit var coinsMiniShop: TopicsCoinsMiniShop
    private lateinit var mainView: MainContract.View
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    /**
     * Null until loadVideoAd runs; showVideoReward uses a safe call, so a request before then does
     * nothing.
     */
    private var videoSpace: AdSpace? = null

    /**
     * Keeps a summary only if the attempts hold an entry with the same category and the same
     * channel id. Two null channels match because null == null. Example: summaries (history,
     * channel 5) and (art, no channel) with attempts [(art, no channel)] give [art].
     */
    private fun filterCategorySummaries(summary: Summary, attempts: PlayerAttempts): List<CategorySummary> {
        return summary.categorySummaries.filter { category ->
            attempts.categories.any {
                it.category == category.category && it.channel?.id == category.channel?.id
            }
        }
    }

    private fun setupCategoryButtons(summary: Summary, attempts: PlayerAttempts) {
        val filteredCategories = filterCategorySummaries(summary, attempts)
        // Passes the filtered summaries together with the complete, unfiltered attempt list.
        categoryButtonContainer.setButtons(filteredCategories, attempts.categories)
    }

    private fun loadVideoAd() {
        // Preloading right after creation gives the video time to load before the presenter calls
        // showVideoReward.
        videoSpace = fullscreenAdSpace("rewarded_general") {
            placement = "single-mode-topics"
        }
        videoSpace?.preload()
    }

    private fun showErrorDialog() {
        // Does nothing when the fragment has no context. The dialog cannot be cancelled, so its
        // positive button, which closes the activity, is the only way out.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.unknown_error))
                .withPositiveButton { close() }
                .create()
                .apply { setCancelable(false) }
                .show()
        }
    }

    /**
     * Initialised at construction, so the catch block in onAttach can already use it.
     */
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer: SoundPlayer = SoundPlayer()
    /**
     * Both event streams come from shared factory instances at construction; subscribing to them
     * waits until onCreateView.
     */
    private val renewalEvents: Observable<RenewEvent> = RenewEventFactory.INSTANCE.getRenewalEventsObservable()
    private val newGameEvents: Observable<NewGameEvent> = NewGameEventsFactory.INSTANCE.getEventsObservable()
    private val subscriptions = CompositeDisposable()


    private fun openTimeoutFragment() {
        val fragment = TimeoutDialogFragment.newFragment()
        // Only the completion callback reaches the presenter; emitted items and errors are
        // ignored.
        fragment.onCollectedObservable.subscribe({}, {}, {
            presenter.onTimeFinished()
        })
        fragment.show(childFragmentManager, "timeout_fragment_dialog")
    }

    /**
     * Dismisses the loading dialog before finishing the host activity.
     */
    override fun close() {
        hideLoading()
        activity?.finish()
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the credits mini shop.
        creditsMiniShop.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The host activity must implement MainContract.View. If the cast fails, the exception is
     * logged, an error dialog is attempted and the activity is finished, leaving mainView
     * unassigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as MainContract.View
        } catch (ignore: ClassCastException) {
            exceptionLogger.log(ignore)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shops are created here, before onStart registers the credits shop and before
        // onActivityResult forwards to it.
        coinsMiniShop = TopicsCoinsMiniShop()
        creditsMiniShop = TopicsCreditsMiniShop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        countdownParser = CountdownParser(context!!)
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        // Needs mainView, so onAttach must have assigned it first.
        presenter = (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createSummaryPresenter(this, mainView, context!!)
        // Runs on every view creation; onDestroyView clears the previous subscriptions, so only
        // one pair is active at a time.
        subscribeToRenewalEvents()
        subscribeToNewGameEvents()
        return inflater.inflate(R.layout.fragment_single_mode_topics_summary_v3, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        // clear disposes the current subscriptions but leaves the container usable for the next
        // onCreateView.
        subscriptions.clear()
    }

    override fun onStart() {
        // Registration here and unregistration in onStop pair up, so the shop is registered only
        // while the fragment is started.
        creditsMiniShop.registerShopManager(activity!!)
        super.onStart()
    }

    override fun onStop() {
        creditsMiniShop.unRegisterShopManager(activity!!)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVideoAd()
        allItemsToHide.visibility = View.INVISIBLE
        setupCloseButton()
        // Called on each countdown update, so every finished value opens another timeout dialog.
        onChange(countdownViewModel.countdown) { countdown ->
            if (countdown.isFinished()) {
                openTimeoutFragment()
            }
        }
        // Runs last, so the views, close button and countdown observer are ready when the
        // presenter calls back.
        presenter.onViewCreated()
    }

    override fun showCoinsMiniShop() {
        coinsMiniShop.show(requireFragmentManager())
    }

    override fun showCollectEventRewardDialog(rewards: MutableList<Reward>) {
        val fragment = CollectEventRewardDialogFragment.newFragment(rewards)
        fragment.show(requireFragmentManager(), "single_mode_topics_collect_global_reward_fragment")
    }

    override fun showCollectGoalRewardDialog(category: CategorySummary) {
        val fragment = CollectGoalRewardDialogFragment.newFragment(category)
        fragment.show(requireFragmentManager(), "single_mode_topics_collect_reward_fragment")
    }

    override fun showCreditsMiniShop() {
        creditsMiniShop.show(activity!!)
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    /**
     * The countdown gets the expiration date before the content is revealed; an already-expired
     * date can make the observer open the timeout dialog at once.
     */
    override fun showSummary(summary: Summary, playerAttempts: PlayerAttempts) {
        setupCategoryButtons(summary, playerAttempts)
        chestView.bindSummary(summary)
        countdownViewModel.updateExpirationDate(DateTime(summary.expirationDate))
        allItemsToHide.visibility = View.VISIBLE
    }

    override fun showTimeoutDialog() {
        val fragment = TimeoutDialogFragment.newFragment()
        // Unlike openTimeoutFragment, this uses the fragment manager rather than
        // childFragmentManager and listens for no completion, so the presenter is not notified.
        fragment.show(requireFragmentManager(), "single_mode_topics_timeout_fragment")
    }

    override fun showUnknownError() {
        showErrorDialog()
    }

    override fun showVideoReward() {
        videoSpace?.show()
    }

    override fun showVideoRewardDismissMessage() {
        Toast.makeText(this.context,
                getString(R.string.topics_video_closed_error),
                Toast.LENGTH_LONG).show()
    }

    override fun showVideoRewardFailMessage() {
        Toast.makeText(this.context,
                getString(R.string.loading_error_txt),
                Toast.LENGTH_LONG).show()
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    /**
     * RXUtils.applySchedulers sets the threads. Each event forwards its category, channel and
     * price. An error ends this subscription, so later renewal events are ignored until the view
     * is created again.
     */
    private fun subscribeToRenewalEvents() {
        subscriptions.add(renewalEvents
                .compose(RXUtils.applySchedulers())
                .subscribe({
                    presenter.onRenewAttemptsClicked(it.category, it.channel, it.price)
                }    , {
                   showUnknownError()
                }))
    }

    /**
     * Follows the same pattern as the renewal stream: an error shows the generic dialog and ends
     * the subscription.
     */
    private fun subscribeToNewGameEvents() {
        subscriptions.add(newGameEvents
                .compose(RXUtils.applySchedulers())
                .subscribe({
                    startNewGame(it.category)
                }, {
                    showUnknownError()
                }))
    }

    /**
     * Plays the button sound before passing the chosen category summary to the presenter.
     */
    private fun startNewGame(summary: CategorySummary) {
        soundPlayer.playButtonFeedback()
        presenter.onNewGameClicked(summary)
    }
}
