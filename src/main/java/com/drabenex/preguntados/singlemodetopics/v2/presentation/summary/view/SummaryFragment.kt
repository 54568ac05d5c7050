/*
 * Drives the single-mode topics summary screen as a passive view: the presenter built in
 * onCreateView pushes data and dialogs back through the contract methods, and clicks and renewal
 * events flow forward to it. The lifecycle order matters. onAttach must set mainView before
 * onCreateView passes it to the presenter factory. onViewCreated hides the content, wires
 * listeners, observes the countdown and only then calls presenter.onViewCreated. The content stays
 * hidden until showSummary reveals it, and onDestroyView clears the renewal subscription added in
 * onCreateView.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.drabenex.preguntados.ads.providers.VideoProvider
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory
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
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.TimeoutDialogFragment
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter.CountdownParser
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.view.ChestView
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.`SingleModeSummaryContract$Presenter`
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.`SingleModeSummaryContract$View`
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime

class SummaryFragment : Fragment(), `SingleModeSummaryContract$View` {

    /**
     * Built from the hosting activity on first access, which happens in onViewCreated, so the
     * fragment must be attached by then or the non-null assertion throws.
     */
    private val countdownViewModel: CountdownViewModel by lazy { CountdownViewModelFactory.INSTANCE.create(activity!!) }

    private val closeButton: View by bind(R.id.close_button)
    private val chestView: ChestView by bind(R.id.chest_view)

    private val historyButton: CategoryButton by bind(R.id.button_category_history)
    private val artsButton: CategoryButton by bind(R.id.button_category_arts)
    private val scienceButton: CategoryButton by bind(R.id.button_category_science)
    private val geographyButton: CategoryButton by bind(R.id.button_category_geography)
    private val entertainmentButton: CategoryButton by bind(R.id.button_category_entertainment)
    private val sportsButton: CategoryButton by bind(R.id.button_category_sports)
    private val specialButton: CategoryButton by bind(R.id.button_category_special)

    private val specialButtonContainer: FrameLayout by bind(R.id.special_category_container)

    /**
     * Hidden in onViewCreated and made visible only in showSummary, so no half-filled buttons or
     * chest are drawn while the presenter loads.
     */
    private val allItemsToHide: View by bind(R.id.all_items_to_hide_group)

    private lateinit var presenter: `SingleModeSummaryContract$Presenter`
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var countdownParser: CountdownParser
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    private lateinit var videoProvider: VideoProvider
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    private val soundPlayer = SoundPlayer()
    /**
     * Fetched once when the fragment object is constructed, but subscribed each time the view is
     * created; see subscribeToRenewalEvents.
     */
    private val renewalEvents: Observable<RenewEvent> = RenewalEventsFactory.INSTANCE.getRenewalEventsObservable()
    /**
     * clear() disposes the held subscriptions but keeps the container usable, so a recreated view
     * can add a fresh subscription to the same instance.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun newFragment(): Fragment {
            return SummaryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoProvider = VideoProviderFactory.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        countdownParser = CountdownParser(context!!)
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        // Relies on mainView having been assigned in onAttach; a new presenter is created every
        // time the view hierarchy is rebuilt.
        presenter = SingleModeTopicsFactory.createInfoPresenterV2(this, mainView, context!!)
        // Adds one subscription per view creation, matched by disposables.clear() in
        // onDestroyView, so renewal clicks never reach a presenter whose view is gone.
        subscribeToRenewalEvents()
        return inflater.inflate(R.layout.fragment_single_mode_topics_summary_v2, container, false)
    }

    private fun subscribeToRenewalEvents() {
        // Each event's category and price go straight to the presenter; any stream error ends the
        // subscription and shows the blocking error dialog instead.
        disposables.add(
                renewalEvents
                        .compose(RXUtils.applySchedulers())
                        .subscribe({ event -> presenter.onRenewalClicked(event.category, event.price) }, { showUnknownError() })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVideoAd()
        allItemsToHide.visibility = View.INVISIBLE
        setupCategoryClickListeners()
        // Only a finished countdown reacts; the expiration date feeding this value is set later in
        // showSummary.
        onChange(countdownViewModel.countdown) { countdown -> if (countdown.isFinished()) showCountdownTimeoutDialog() }
        // Called last so the buttons already have listeners and the countdown is observed when the
        // presenter starts pushing data.
        presenter.onViewCreated()
    }

    private fun loadVideoAd() {
         videoProvider.loadVideo(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told first, then the renewal subscription is cleared.
        presenter.onViewDestroyed()
        disposables.clear()
    }

    override fun isActive(): Boolean {
        // isAdded is true only while the fragment is attached to an activity, giving the presenter
        // a way to check before calling back.
        return isAdded
    }

    override fun showUnknownError() {
        showErrorDialog()
    }

    override fun close() {
        // Dismisses any loading dialog before finishing the activity so it is not left on screen
        // during teardown.
        hideLoading()
        activity?.finish()
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun showVideoReward() {
        videoProvider.showVideo(null, "single-mode-topics")
    }

    override fun showSummary(summary: Summary, playerAttempts: PlayerAttempts) {
        chestView.bindSummary(summary)
        bindCategorySummaries(summary, playerAttempts)
        // Wrapping the expiration value in DateTime hands the countdown view model its target;
        // once that countdown reports finished, the observer in onViewCreated opens the timeout
        // dialog.
        countdownViewModel.updateExpirationDate(DateTime(summary.expirationDate))
        allItemsToHide.visibility = View.VISIBLE
    }

    override fun showVideoRewardDismissedMessage() {
        Toast.makeText(context,"El video fue cerrado antes de ser completado.", Toast.LENGTH_LONG).show()
    }

    override fun showVideoRewardFailedMessage() {
        Toast.makeText(context, "El video no esta disponible, intenta nuevamente.", Toast.LENGTH_LONG).show()
    }

    /**
     * Routes each summary to its fixed button by category; any category without one of the six
     * buttons falls into the empty else branch, and the special button is filled separately
     * through showSpecialCategory.
     */
    private fun bindCategorySummaries(summary: Summary, attempts: PlayerAttempts) {
        summary.categorySummaries.forEach { categorySummary ->
            when (categorySummary.category) {
                Category.ARTS -> artsButton.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.category, attempts))
                Category.ENTERTAINMENT -> entertainmentButton.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.category, attempts))
                Category.SPORTS -> sportsButton.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.category, attempts))
                Category.SCIENCE -> scienceButton.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.category, attempts))
                Category.HISTORY -> historyButton.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.category, attempts))
                Category.GEOGRAPHY -> geographyButton.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.category, attempts))
                else -> {}
            }
        }
    }

    /**
     * Can yield null when the player has no attempts record for the category, and that null is
     * passed unchanged to the button.
     */
    private fun findCategoryAttempts(category: Category, attempts: PlayerAttempts): CategoryAttempts? {
        return attempts.getCategoryAttempts(category)
    }

    override fun showSpecialCategory(category: CategorySummary, playerAttempts: PlayerAttempts) {
        specialButton.setCategorySummary(category, findCategoryAttempts(category.category, playerAttempts))
        // The special container is revealed only when the presenter calls this; nothing in this
        // class hides it again.
        specialButtonContainer.visibility = View.VISIBLE
    }

    override fun showCollectDialog(category: CategorySummary) {
        val dialog = CollectGoalRewardDialogFragment.newFragment(category)
        // Shown through the parent's fragment manager, whereas the countdown-driven timeout dialog
        // below uses childFragmentManager.
        dialog.show(parentFragmentManager, "single_mode_topics_collect_reward_fragment")
    }

    override fun showTimeoutDialog() {
        TimeoutDialogFragment.newFragment().show(parentFragmentManager, "single_mode_topics_timeout_fragment")
    }

    override fun showEventRewardCollectPopup(rewards: List<Reward>) {
        CollectEventRewardDialogFragment.newFragment(rewards).show(parentFragmentManager, "single_mode_topics_collect_global_reward_fragment")
    }

    override fun showNotEnoughCurrencies(price: Price) {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_LONG).show()
    }

    /**
     * The host activity must implement SingleModeMainContract.View; otherwise the cast failure is
     * logged, the error dialog is requested and the activity is finished.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    /**
     * Distinct from showTimeoutDialog: this one is triggered by the local countdown and reports
     * back to the presenter.
     */
    private fun showCountdownTimeoutDialog() {
        val dialog = TimeoutDialogFragment.newFragment()
        // onNext and onError are ignored; only completion of the collected stream calls
        // presenter.onTimeFinished.
        dialog.onCollectedObservable.subscribe({}, {}, {
            presenter.onTimeFinished()
        })
        dialog.show(childFragmentManager, "timeout_fragment_dialog")
    }

    /**
     * The click sound plays before the presenter gets the category name, whatever the presenter
     * then decides.
     */
    private fun onCategoryClicked(categoryName: String) {
        soundPlayer.playButtonFeedback()
        presenter.onNewGameClicked(categoryName)
    }

    override fun onPause() {
        // The provider is paused before super.onPause and resumed after super.onResume, so it acts
        // inside the span in which the fragment is resumed.
        videoProvider.onPause(activity)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        videoProvider.onResume(activity)
    }

    /**
     * The six fixed buttons send strings spelled like the Category constants used in
     * bindCategorySummaries; the special button sends "SPECIAL".
     */
    private fun setupCategoryClickListeners() {
        closeButton.setOnClickListener { presenter.onCloseClicked() }
        historyButton.setOnClickListener { onCategoryClicked("HISTORY") }
        artsButton.setOnClickListener { onCategoryClicked("ARTS") }
        scienceButton.setOnClickListener { onCategoryClicked("SCIENCE") }
        geographyButton.setOnClickListener { onCategoryClicked("GEOGRAPHY") }
        entertainmentButton.setOnClickListener { onCategoryClicked("ENTERTAINMENT") }
        sportsButton.setOnClickListener { onCategoryClicked("SPORTS") }
        specialButton.setOnClickListener { onCategoryClicked("SPECIAL") }
    }

    private fun showErrorDialog() {
        // Does nothing when the fragment has no context, such as after detaching, so late errors
        // are dropped rather than shown.
        context?.let {
            AlertDialogBuilder(it)
                    .withTitle(getString(R.string.error))
                    .withMessage(getString(R.string.unknown_error))
                    .withPositiveButton { close() }
                    .create().apply {
                        // Not cancelable, so the positive button, which closes the activity, is
                        // the only way out of the dialog.
                        setCancelable(false)
                    }.show()
        }
    }
}
