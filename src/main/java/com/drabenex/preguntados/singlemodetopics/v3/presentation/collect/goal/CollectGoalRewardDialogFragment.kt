/*
 * Shows a dialog announcing the reward for completing a category goal, labelled and colored by
 * category, with a collect button. newFragment stores a CategorySummary in the arguments. Once the
 * view exists, the presenter receives that summary, the button reports clicks with it, and the
 * name, color, amount and icon are filled from it. The presenter answers through close,
 * disableButton and showError, and is told when the view is destroyed.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward.RewardResource
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class CollectGoalRewardDialogFragment : PreguntadosBaseDialogFragment(), CollectGoalRewardContract.View {

    companion object {
        private const val categorySummaryArgument = "single_mode_topics_category_summary_argument"
        const val TAG = "single_mode_topics_collect_reward_fragment"

        fun newFragment(category: CategorySummary): CollectGoalRewardDialogFragment {
            val fragment = CollectGoalRewardDialogFragment()
            fragment.arguments = putCategorySummary(Bundle(), category)
            return fragment
        }

        private fun putCategorySummary(bundle: Bundle, summary: CategorySummary): Bundle {
            bundle.putSerializable(categorySummaryArgument, summary)
            return bundle
        }

        private fun readCategorySummary(bundle: Bundle): CategorySummary =
            bundle.getSerializable(categorySummaryArgument) as CategorySummary
    }

    /**
     * Built at construction, so it exists before any lifecycle callback, unlike the summary and
     * view bindings, which need arguments and an inflated view.
     */
    private val presenter: CollectGoalRewardContract.Presenter =
        (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createCollectPresenter(this)

    private val categorySummary: CategorySummary by lazy { readCategorySummary() }
    private val collectButton: View by bind(R.id.topics_collect_button)
    private val rewardCategory: TextView by bind(R.id.topics_collect_reward_category)
    private val rewardIcon: ImageView by bind(R.id.topics_collect_reward_icon)
    private val rewardAmount: TextView by bind(R.id.topics_collect_reward_amount)

    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_single_mode_topics_goal_reward_popup, container, false).also {
            makeNotCancelable()
        }

    private fun setupCollectButton() {
        collectButton.setOnClickListener { presenter.onCollectClicked(categorySummary) }
    }

    private fun makeNotCancelable() {
        isCancelable = false
    }

    /**
     * dismiss() needs an attached fragment manager and throws IllegalStateException once the state
     * is saved; if either check fails, the dialog stays open.
     */
    private fun dismissIfAllowed() {
        if (fragmentManager != null && !isStateSaved) {
            dismiss()
        }
    }

    private fun startPresenter() = presenter.onViewReady(categorySummary)

    private fun readCategorySummary(): CategorySummary {
        return readCategorySummary(arguments!!)
    }

    /**
     * Parses a fixed hex color string for each category. Because the when is an expression, it
     * must cover every Category constant, so a new constant will not compile until it has a color
     * here and a name in getCategoryName.
     */
    private fun getCategoryColor(): Int {
        return Color.parseColor(
            when(categorySummary.category) {
                Category.ENTERTAINMENT -> "#ee3c80"
                Category.ARTS -> "#ed1c24"
                Category.GEOGRAPHY -> "#1055b1"
                Category.HISTORY -> "#f6c92f"
                Category.SPORTS -> "#ff6c00"
                Category.SCIENCE -> "#17a84b"
                Category.SPECIAL -> "#5c2d76"
            }
        )
    }

    private fun getCategoryName(): String =
        when(categorySummary.category) {
            Category.ENTERTAINMENT -> getString(R.string.trivia_cat_05)
            Category.ARTS          -> getString(R.string.trivia_cat_03)
            Category.GEOGRAPHY     -> getString(R.string.trivia_cat_02)
            Category.HISTORY       -> getString(R.string.trivia_cat_01)
            Category.SPORTS        -> getString(R.string.trivia_cat_04)
            Category.SCIENCE       -> getString(R.string.trivia_cat_06)
            // A special category shows its channel's name when the summary has a channel, and
            // otherwise the generic special header string.
            Category.SPECIAL       -> getCategoryDisplayName(categorySummary)
        }

    /**
     * For example, a goal reward amount of 5 is shown as x5. The amount comes from goal.reward,
     * while the icon type comes from summary.reward.
     */
    private fun getRewardAmountText(): String = "x${categorySummary.goal.reward.amount}"

    private fun getRewardDrawable(): Drawable? {
        // Looks up a RewardResource by the reward type's enum name and loads its goal icon;
        // context!! throws if this runs while the fragment is detached.
        val rewardResource = (RewardResource.Companion as RewardResource.Companion).getResourceByName(categorySummary.reward.type.name)
        return AppCompatResources.getDrawable(context!!, rewardResource.goalIcon)
    }

    private fun updateViews() {
        rewardCategory.text = getCategoryName()
        rewardCategory.setTextColor(getCategoryColor())
        rewardAmount.text = getRewardAmountText()
        rewardIcon.setImageDrawable(getRewardDrawable())
    }

    private fun showErrorDialog() {
        // Does nothing while detached. The alert cannot be cancelled, so its positive button,
        // which also closes this dialog, is the only way out.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.unknown_error))
                .withPositiveButton { close() }
                .create().also {
                    it.setCancelable(false)
                    it.show()
                }
        }
    }

    private fun getCategoryDisplayName(summary: CategorySummary): String =
        summary.channel?.name ?: getString(R.string.topics_special_category_header)

    override fun close() {
        // Posted 500 ms later on the view, and nothing is scheduled if the view is already gone.
        // By the time it runs, the state may already be saved, which is why dismissIfAllowed
        // checks first.
        view?.postDelayed({ dismissIfAllowed() }, 500)
    }

    override fun disableButton() {
        collectButton.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets onViewReady before the button listener exists, so no click reaches it
        // earlier.
        startPresenter()
        setupCollectButton()
        updateViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the presenter the view has gone, after the base teardown.
        presenter.onViewClosed()
    }

    override fun showError() = showErrorDialog()

}
