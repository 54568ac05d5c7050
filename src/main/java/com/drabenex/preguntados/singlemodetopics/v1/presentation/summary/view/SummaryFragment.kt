/*
 * Shows the single-mode topics summary screen: a chest view with a countdown, six fixed category
 * buttons, an optional special category button and a close button. The fragment passes its
 * lifecycle steps to a presenter, which calls back through the View contract to show the summary,
 * dialogs, loading state or errors. The countdown view model is observed once the view exists.
 * Each emitted entity is parsed into chest text. When parsing returns null, a timeout dialog
 * opens, and its completion runs the presenter's view-created path again. Content stays invisible
 * until the first showSummary call.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.pro.R as ProR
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
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.SingleModeSummaryContract
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter.CountdownParser
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import org.joda.time.DateTime

class SummaryFragment : Fragment(), SingleModeSummaryContract.View {

    /**
     * Built in onCreateView from this view, mainView and the context, so it can only be used after
     * that callback.
     */
    private lateinit var presenter: SingleModeSummaryContract.Presenter
    private lateinit var countdownParser: CountdownParser
    /**
     * Assigned in onAttach by casting the hosting context, and read by onCreateView when the
     * presenter is built.
     */
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider

    //Binds

    private val countdownViewModel: CountdownViewModel by lazy {
        // Created on first access, which happens when onViewCreated starts observing the
        // countdown.
        CountdownViewModelFactory.INSTANCE.create(this)
    }

    private val closeButton: View by bind(ProR.id.close_button)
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
     * A group hidden in onViewCreated and made visible in showSummary, so widgets never appear
     * before the first summary arrives.
     */
    private val allItemsToHide: View by bind(R.id.all_items_to_hide_group)

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer = SoundPlayer()

    companion object {

        fun newFragment(): Fragment {
            return SummaryFragment()
        }
    }

    /**
     * Dismisses the loading dialog before finishing the activity so it is not left showing; if the
     * fragment is detached, activity is null and nothing finishes.
     */
    override fun close() {
        hideLoading()
        activity?.finish()
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    /**
     * True only while the fragment is added to an activity.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the main view contract is logged, shown the error dialog
        // and then closed.
        try {
            mainView = context as SingleModeMainContract.View
        } catch (exception: ClassCastException) {
            exceptionLogger.log(exception)
            showUnknownError()
            close()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The non-null assertions rely on onCreateView running while the fragment is attached.
        countdownParser = CountdownParser(context!!)
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        presenter = SingleModeTopicsFactory.createInfoPresenter(this, mainView, this.context!!)
        return inflater.inflate(R.layout.fragment_single_mode_topics_summary, container, false)
    }

    /**
     * Each lifecycle override calls super first and then tells the presenter, so the presenter
     * sees the same order of steps as the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the group's layout space, unlike GONE, so the screen does not reflow
        // when the summary appears.
        allItemsToHide.visibility = View.INVISIBLE
        bindClickListeners()
        // Null countdown entities are skipped. A non-null entity either yields text for the chest
        // or, when the parser returns null, opens the timeout dialog.
        onChange(countdownViewModel.countdown) { countdownEntity ->
            countdownEntity?.let {
                countdownParser.parseEntity(countdownEntity)?.let {
                    chestView.setCountdownText(it)
                } ?: run {
                    showTimeoutFragment()
                }
            }
        }
        // Called last, after the click listeners and the countdown observer are set, so anything
        // the presenter triggers finds them ready.
        presenter.onViewCreated()
    }

    override fun showCollectDialog(category: CategorySummary) {
        // Reward and timeout dialogs from the presenter go to the parent fragment manager with
        // distinct tags, unlike the countdown's own timeout dialog, which uses the child manager.
        CollectGoalRewardDialogFragment.newFragment(category)
                .show(parentFragmentManager, "single_mode_topics_collect_reward_fragment")
    }

    override fun showEventRewardCollectPopup(rewards: MutableList<Reward>) {
        CollectEventRewardDialogFragment.newFragment(rewards)
                .show(parentFragmentManager, "single_mode_topics_collect_global_reward_fragment")
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    /**
     * The special container is only made visible here. Until the presenter calls this, the special
     * button cannot be seen.
     */
    override fun showSpecialCategory(category: CategorySummary) {
        specialButton.setCategorySummary(category)
        specialButtonContainer.visibility = View.VISIBLE
    }

    /**
     * Binds the chest and the buttons, then restarts the countdown from the summary's expiration
     * date, and reveals the content only after all of that.
     */
    override fun showSummary(summary: Summary) {
        chestView.bindSummary(summary)
        updateCategorySummaries(summary)
        countdownViewModel.updateExpirationDate(DateTime(summary.expirationDate))
        allItemsToHide.visibility = View.VISIBLE
    }

    override fun showTimeoutDialog() {
        TimeoutDialogFragment.newFragment().show(parentFragmentManager, "single_mode_topics_timeout_fragment")
    }

    override fun showUnknownError() {
        showErrorDialog()
    }

    private fun updateCategorySummaries(summary: Summary) {
        // Each summary is routed by category. SPECIAL and any other value fall to the empty
        // branch, because the special button is filled through showSpecialCategory. If two
        // summaries share a category, the later one overwrites the button.
        for (categorySummary: CategorySummary in (summary.categorySummaries)) {
            val category = categorySummary.category
            when (category) {
                Category.ARTS -> artsButton.setCategorySummary(categorySummary)
                Category.ENTERTAINMENT -> entertainmentButton.setCategorySummary(categorySummary)
                Category.SPORTS -> sportsButton.setCategorySummary(categorySummary)
                Category.SCIENCE -> scienceButton.setCategorySummary(categorySummary)
                Category.HISTORY -> historyButton.setCategorySummary(categorySummary)
                Category.GEOGRAPHY -> geographyButton.setCategorySummary(categorySummary)
                else -> {
                }
            }
        }
    }

    /**
     * Every category button gets its own listener, which passes that category's enum name as a
     * string.
     */
    private fun bindClickListeners() {
        closeButton.setOnClickListener(CloseClickListener())
        historyButton.setOnClickListener(HistoryClickListener())
        artsButton.setOnClickListener(ArtsClickListener())
        scienceButton.setOnClickListener(ScienceClickListener())
        geographyButton.setOnClickListener(GeographyClickListener())
        entertainmentButton.setOnClickListener(EntertainmentClickListener())
        sportsButton.setOnClickListener(SportsClickListener())
        specialButton.setOnClickListener(SpecialClickListener())
    }

    private fun showErrorDialog() {
        context?.let {
            val alertDialog: ImmersiveAlertDialog = AlertDialogBuilder(it).withTitle(getString(R.string.error))
                    .withMessage(getString(R.string.unknown_error))
                    .withPositiveButton { close() }
                    .create()
            // Not cancelable, so the positive button is the only way out, and pressing it closes
            // the activity.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    private fun showTimeoutFragment() {
        TimeoutDialogFragment.newFragment().apply {
            // Values and errors are ignored. Only completion of onCollectedObservable runs
            // presenter.onViewCreated again.
            onCollectedObservable.subscribe({ }, { }, { presenter.onViewCreated() })
            show(childFragmentManager, "timeout_fragment_dialog")
        }
    }

    /**
     * Plays the button sound first, then gives the presenter the category name, for example
     * "HISTORY" for the history button.
     */
    private fun onPlayGameClicked(category: String) {
        soundPlayer.playButtonFeedback()
        presenter.onNewGameClicked(category)
    }

    /**
     * Plays the same feedback sound as the category buttons, then closes the activity.
     */
    internal inner class CloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            soundPlayer.playButtonFeedback()
            close()
        }
    }

    /**
     * History, arts, science, geography, entertainment and sports listeners differ only in the
     * Category constant whose name they pass.
     */
    internal inner class HistoryClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.HISTORY.name)
        }
    }

    internal inner class ArtsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.ARTS.name)
        }
    }

    internal inner class ScienceClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.SCIENCE.name)
        }
    }

    internal inner class GeographyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.GEOGRAPHY.name)
        }
    }

    internal inner class EntertainmentClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.ENTERTAINMENT.name)
        }
    }

    internal inner class SportsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.SPORTS.name)
        }
    }

    /**
     * Sends SPECIAL, but the button can only be tapped once showSpecialCategory has made its
     * container visible.
     */
    internal inner class SpecialClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onPlayGameClicked(Category.SPECIAL.name)
        }
    }

}
