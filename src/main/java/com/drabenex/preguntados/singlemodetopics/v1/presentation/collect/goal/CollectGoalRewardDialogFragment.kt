/*
 * Shows a non-cancelable dialog for collecting the reward of one category goal, built from a
 * CategorySummary stored in the fragment arguments. The presenter comes from the factory when the
 * fragment is constructed and outlives each view; onViewCreated wires the button, tells the
 * presenter the category and fills the name, color, amount and currency icon. A click passes the
 * summary to the presenter, which can disable the button, show an error or close. The error
 * dialog's button and close both end in dismissIfAttached, and onDestroyView tells the presenter
 * its view is gone.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward.RewardResource
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class CollectGoalRewardDialogFragment : PreguntadosBaseDialogFragment(), CollectGoalRewardContract.View {

    /**
     * Built with the fragment instance, before any view exists, and told of each view teardown in
     * onDestroyView.
     */
    private val presenter: CollectGoalRewardContract.Presenter = SingleModeTopicsFactory.createCollectPresenter(this)
    private val collectButton by bind<View>(R.id.topics_collect_button)
    private val rewardCategory by bind<TextView>(R.id.topics_collect_reward_category)
    private val rewardAmount by bind<TextView>(R.id.topics_collect_reward_amount)
    private val currencyIcon by bind<ImageView>(R.id.topics_collect_reward_icon)
    /**
     * argumentSummary parses the bundle on every get; this lazy wrapper caches the first result so
     * all later uses share one summary.
     */
    private val categorySummaryToCollect by lazy { argumentSummary }

    override fun close() {
        // Waits 500 ms on the view's handler; if the view is already null nothing is posted and
        // the dialog stays open. The runnable rechecks attachment because state may be saved by
        // then.
        view?.postDelayed(CloseRunnable(this), 500)
    }

    override fun disableButton() {
        collectButton.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_single_mode_topics_goal_reward_popup, container, false)
        makeNonCancelable()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCollectButton()
        presenter.onViewReady(categorySummaryToCollect.category)
        bindRewardInfo()
        showCurrencyIcon(categorySummaryToCollect.reward.type)
    }

    override fun showError() {
        showErrorDialog()
    }

    /**
     * currency is the reward type string, mapped by RewardResource to a drawable; context!! throws
     * if the fragment is detached.
     */
    private fun showCurrencyIcon(currency: String) {
        currencyIcon.setImageDrawable(AppCompatResources.getDrawable(context!!,
                RewardResource.getResourceByName(currency).goalIcon))
    }

    private fun bindRewardInfo() {
        rewardCategory.setText(getCategoryName(categorySummaryToCollect.category))
        rewardCategory.setTextColor(Color.parseColor(getCategoryColor(categorySummaryToCollect.category)))
        // Prefixes the goal reward amount with x, so an amount of 3 shows as "x3".
        rewardAmount.text = "x%s".format(categorySummaryToCollect.goal.reward.amount.toString())
    }

    private fun setupCollectButton() {
        collectButton.setOnClickListener(CollectButtonClickListener(this))
    }

    private fun makeNonCancelable() {
        isCancelable = false
    }

    private fun showErrorDialog() {
        context?.let {
            val dialog = AlertDialogBuilder(it).withTitle(getString(R.string.error))
                    .withMessage(getString(R.string.unknown_error))
                    .withPositiveButton { dismissIfAttached() }
                    .create()
            // Not cancelable, so the positive button is the only way out, and it dismisses this
            // fragment too.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Exhaustive when without else, so a new Category constant fails to compile here until it gets
     * a color; each hex string feeds Color.parseColor.
     */
    private fun getCategoryColor(category: Category): String {
        return when (category) {
            Category.ARTS -> "#ed1c24"
            Category.ENTERTAINMENT -> "#ee3c80"
            Category.SPORTS -> "#ff6c00"
            Category.SCIENCE -> "#17a84b"
            Category.HISTORY -> "#f6c92f"
            Category.GEOGRAPHY -> "#1055b1"
            Category.SPECIAL -> "#5c2d76"
        }
    }

    /**
     * Each category maps to a string resource except SPECIAL, which returns a fixed literal.
     */
    private fun getCategoryName(category: Category): String {
        return when (category) {
            Category.HISTORY -> getString(R.string.trivia_cat_01)
            Category.GEOGRAPHY -> getString(R.string.trivia_cat_02)
            Category.ARTS -> getString(R.string.trivia_cat_03)
            Category.SPORTS -> getString(R.string.trivia_cat_04)
            Category.ENTERTAINMENT -> getString(R.string.trivia_cat_05)
            Category.SCIENCE -> getString(R.string.trivia_cat_06)
            Category.SPECIAL -> "Los Simpsons"
        }
    }

    /**
     * Dismisses only with a fragment manager present and state not yet saved, since dismiss after
     * onSaveInstanceState throws IllegalStateException; otherwise nothing happens.
     */
    fun dismissIfAttached() {
        fragmentManager?.let {
            if (!isStateSaved) {
                dismiss()
            }
        }
    }

    /**
     * Reads the bundle on every access and throws if arguments are null.
     */
    private val argumentSummary: CategorySummary
        get() = readSummary(arguments!!)

    companion object {
        const val TAG = "single_mode_topics_collect_reward_fragment"
        fun newFragment(category: CategorySummary) = CollectGoalRewardDialogFragment().apply {
            arguments = putSummary(Bundle(), category)
        }

        private fun putSummary(bundle: Bundle, summary: CategorySummary): Bundle {
            bundle.putSerializable("single_mode_topics_category_summary_argument", summary)
            return bundle
        }

        private fun readSummary(bundle: Bundle): CategorySummary {
            // The cast fails if the key is absent or holds another type.
            return bundle.getSerializable("single_mode_topics_category_summary_argument") as CategorySummary
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, while the presenter itself lives as long as the fragment
        // instance.
        presenter.onViewDestroyed()
    }

    /**
     * Collects the fragment's category reward through its presenter.
     */
    private class CollectButtonClickListener(private val fragment: CollectGoalRewardDialogFragment) : View.OnClickListener {
        override fun onClick(view: View) = fragment.presenter.onCollectClicked(fragment.categorySummaryToCollect)
    }

    /**
     * Keeps a reference to the fragment until the delayed post runs, then dismisses only if still
     * allowed.
     */
    private class CloseRunnable(private val fragment: CollectGoalRewardDialogFragment) : Runnable {
        override fun run() = fragment.dismissIfAttached()
    }
}
