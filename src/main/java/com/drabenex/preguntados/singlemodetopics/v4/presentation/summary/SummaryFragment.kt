/*
 * Shows the single-mode topics summary screen and acts as the passive view for a
 * SummaryContract.Presenter, which drives it through the overridden View methods. The host
 * activity must implement MainContract.View; it is captured in onAttach and passed to the
 * presenter built in onCreateView. Renewal and new-game events from shared observables are
 * forwarded to the presenter for as long as the view exists, and onDestroyView disposes them.
 * Content stays hidden from onViewCreated until showSummary fills it, and a countdown of the
 * summary's expiration opens a timeout dialog when it finishes.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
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
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.view.ScoreResourcesProvider
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.RenewEventFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.CollectEventRewardDialogFragment
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal.CollectGoalRewardDialogFragment
import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.TimeoutDialogFragment
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainContract
import com.drabenex.preguntados.singlemodetopics.v4.presentation.minishop.TopicsCoinsMiniShop
import com.drabenex.preguntados.singlemodetopics.v4.presentation.minishop.TopicsCreditsMiniShop
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.CategoryButtonContainer
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.NewGameEvent
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.NewGameEventsFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.view.ChestView
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.view.tooltip.ChestTooltipDialog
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

    companion object {

        /**
         * Milliseconds the chest tooltip stays open before showChestTooltip dismisses it.
         */
        const val SHOW_TOOLTIP_TIME: Long = 3_000

        fun newFragment(): Fragment {
            return SummaryFragment()
        }
    }

    /**
     * Hides the loading dialog first so it is not left over the finishing activity; does nothing
     * beyond that if the fragment is detached.
     */
    override fun close() {
        hideLoading()
        activity?.finish()
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    private val closeButton: View by bind(com.drabenex.preguntados.pet.R.id.close_button)
    private val chestView: ChestView by bind(R.id.chest_view)
    private val categoryButtonContainer: CategoryButtonContainer by bind(R.id.topics_category_button)
    private val allItemsToHide: View by bind(R.id.all_items_to_hide_group)
    /**
     * Host activity cast in onAttach; handed to the presenter factory in onCreateView.
     */
    private lateinit var mainView: MainContract.View
    private lateinit var coinsMiniShop: TopicsCoinsMiniShop
    private lateinit var creditsMiniShop: TopicsCreditsMiniShop
    /**
     * Created on first access, which happens in onViewCreated; it requires the fragment to be
     * attached because it uses activity!!.
     */
    private val countdownViewModel: CountdownViewModel by lazy { CountdownViewModelFactory.INSTANCE.create(activity!!) }
    private var scoreResourcesProvider: ScoreResourcesProvider? = null
    private lateinit var presenter: SummaryContract.Presenter
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer = SoundPlayer()
    /**
     * Renewal events carry category, channel and price, forwarded unchanged to the presenter in
     * subscribeToRenewalEvents.
     */
    private val renewalEvents = RenewEventFactory.INSTANCE.getRenewalEventsObservable()
    private val newGameEvents: Observable<NewGameEvent> = NewGameEventsFactory.INSTANCE.getEventsObservable()
    /**
     * Holds both event subscriptions; clear() in onDestroyView disposes them but keeps the
     * container usable, so a recreated view can subscribe again.
     */
    private val subscriptions = CompositeDisposable()
    private var videoSpace: AdSpace? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement MainContract.View, the cast fails, the error is logged,
        // an error dialog is shown and the activity is finished.
        try {
            mainView = context as MainContract.View
        } catch (ex: ClassCastException) {
            exceptionLogger.log(ex)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coinsMiniShop = TopicsCoinsMiniShop()
        creditsMiniShop = TopicsCreditsMiniShop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both the presenter and the event subscriptions are recreated every time the view is
        // created, matching the teardown in onDestroyView.
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        presenter = (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createSummaryPresenter(this, mainView, context!!)
        subscribeToRenewalEvents()
        subscribeToNewGameEvents()
        return inflater.inflate(R.layout.fragment_single_mode_topics_summary_v4, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told first so it stops calling back before the subscriptions feeding it
        // are disposed.
        presenter.onViewDestroyed()
        subscriptions.clear()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preloading here lets showVideoReward display the ad later without waiting to load it.
        loadVideoSpace()
        // INVISIBLE keeps layout space while the summary loads; showSummary switches it back to
        // VISIBLE.
        allItemsToHide.visibility = View.INVISIBLE
        bindCloseButton()
        // Whenever the countdown reports finished, a new timeout dialog is shown through
        // showTimeoutFragment.
        onChange(countdownViewModel.countdown) {
            if (it.isFinished()) {
                showTimeoutFragment()
            }
        }
        // Called last, so the close button, ad space and countdown observer are ready before the
        // presenter starts pushing data.
        presenter.onViewCreated()
    }

    override fun showCoinsMiniShop() {
        coinsMiniShop.show(parentFragmentManager)
    }

    override fun showCollectEventRewardDialog(rewards: List<Reward>) {
        CollectEventRewardDialogFragment.newFragment(rewards)
            .show(parentFragmentManager, "single_mode_topics_collect_global_reward_fragment")
    }

    override fun showCollectGoalRewardDialog(categorySummary: CategorySummary) {
        CollectGoalRewardDialogFragment.newFragment(categorySummary)
            .show(parentFragmentManager, "single_mode_topics_collect_reward_fragment")
    }

    override fun showCreditsMiniShop() {
        creditsMiniShop.show(activity!!)
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun showSummary(summary: Summary, playerAttempts: PlayerAttempts) {
        // Only categories the player has attempts for get buttons; see filterSummariesByAttempts.
        updateCategoryButtons(summary, playerAttempts)
        chestView.bindSummary(summary)
        // The tooltip callback checks completion when tapped, so a completed event shows no reward
        // tooltip.
        chestView.bindTooltip {
            if (!summary.isEventCompleted()) {
                showChestTooltip(summary.rewards, it)
            }
        }
        // Feeding the expiration date drives the countdown observed in onViewCreated.
        countdownViewModel.updateExpirationDate(DateTime(summary.expirationDate))
        allItemsToHide.visibility = View.VISIBLE
    }

    override fun showTimeoutDialog() {
        TimeoutDialogFragment.newFragment()
            .show(parentFragmentManager, "single_mode_topics_timeout_fragment")
    }

    override fun showUnknownError() {
        showErrorDialog()
    }

    override fun showVideoReward() {
        // Has no effect if onViewCreated has not yet created the ad space.
        videoSpace?.show()
    }

    override fun showVideoRewardDismissMessage() {
        Toast.makeText(context, getString(R.string.topics_video_closed_error), Toast.LENGTH_LONG).show()
    }

    override fun showVideoRewardFailMessage() {
        Toast.makeText(context, getString(R.string.loading_error_txt), Toast.LENGTH_LONG).show()
    }

    private fun bindCloseButton() {
        closeButton.setOnClickListener { presenter.onCloseClicked() }
    }

    private fun showErrorDialog() {
        // Skipped when detached; the dialog cannot be cancelled, so its positive button, which
        // closes the activity, is the only way out.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.unknown_error))
                .withPositiveButton {
                    close()
                }
                .create()
                .apply {
                setCancelable(false)
                show()
            }
        }
    }

    private fun updateCategoryButtons(summary: Summary, playerAttempts: PlayerAttempts) {
        val filterSummaries = filterSummariesByAttempts(summary, playerAttempts)
        categoryButtonContainer.setButtons(filterSummaries, playerAttempts.categories)
    }

    private fun showChestTooltip(rewards: List<Reward>, view: View) {
        // Needs an attached context; the dialog is shown anchored to the tapped chest view.
        val tooltipDialog = ChestTooltipDialog(context!!, rewards).apply {
            show(view)
        }
        // Auto-dismisses after SHOW_TOOLTIP_TIME; the check in dismissDialogIfActive avoids
        // dismissing into a destroyed activity or an already closed dialog.
        Handler().postDelayed({
            dismissDialogIfActive(tooltipDialog)
        }, SHOW_TOOLTIP_TIME)
    }

    private fun showTimeoutFragment() {
        val timeoutDialogFragment = TimeoutDialogFragment.newFragment()
        // Only completion reaches the presenter; emitted items and errors are ignored.
        timeoutDialogFragment.onCollectedObservable.subscribe({}, {}, {
            presenter.onTimeFinished()
        })
        // Uses the child fragment manager, unlike showTimeoutDialog, which uses the parent one.
        timeoutDialogFragment.show(childFragmentManager, "timeout_fragment_dialog")
    }

    private fun dismissDialogIfActive(dialog: Dialog) {
        // All three conditions must hold; a dismissal posted after the user closed the tooltip or
        // after the activity died is skipped.
        if (activity != null && !activity!!.isDestroyed && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun subscribeToNewGameEvents() {
        subscriptions.add(
            newGameEvents.compose(RXUtils.applySchedulers()).subscribe({
                requestNewGame(it.category)
            }, {
                showUnknownError()
            })
        )
    }

    private fun requestNewGame(summary: CategorySummary) {
        // Plays button feedback before delegating, so the sound plays even if the presenter
        // rejects the game.
        soundPlayer.playButtonFeedback()
        presenter.onNewGameClicked(summary)
    }

    private fun subscribeToRenewalEvents() {
        subscriptions.add(
            renewalEvents.compose(RXUtils.applySchedulers()).subscribe({
                presenter.onRenewAttemptsClicked(it.category, it.channel, it.price)
            }, {
                showUnknownError()
            })
        )
    }

    // Keeps only the category summaries whose category and channel have player attempts
    private fun filterSummariesByAttempts(summary: Summary, playerAttempts: PlayerAttempts) =
        summary.categorySummaries.filter { summary ->
            playerAttempts.categories.any {
                // Channels are compared by id with safe calls, so a null channel on both sides
                // matches; for example a summary for category A with channel id 1 is kept only if
                // some attempt has category A and channel id 1.
                it.category == summary.category && it.channel?.id == summary.channel?.id
            }
        }

    private fun loadVideoSpace() {
        // Ad space is keyed by the rewarded_general name with the single-mode-topics placement; it
        // is replaced on every view creation.
        videoSpace = fullscreenAdSpace("rewarded_general") {
            placement = "single-mode-topics"
        }
        videoSpace?.preload()
    }
}
