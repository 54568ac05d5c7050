/*
 * Shows a non-cancelable popup with the reward for a category goal and hands the user's collect
 * action to a presenter. The CategorySummary travels in the fragment's arguments bundle as a
 * Serializable and is read lazily on first use. The presenter is built when the fragment is
 * constructed. Once the view exists, the fragment tells the presenter it is ready, wires the
 * button and renders title, color, amount and icon. The presenter then calls back through
 * disableButton, showError and close, and close reports the closing and dismisses after a short
 * delay.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal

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
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.reward.RewardResource
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class CollectGoalRewardDialogFragment : PreguntadosBaseDialogFragment(),
    CollectGoalRewardContract.View {

    companion object {
        const val TAG = "single_mode_topics_collect_reward_fragment"
        /**
         * Bundle key shared by putCategorySummary and readCategorySummary, so both must keep using
         * this same constant.
         */
        private const val categorySummaryArgument = "single_mode_topics_category_summary_argument"

        private fun readCategorySummary(arguments: Bundle): CategorySummary {
            // If the key is absent, getSerializable returns null and the cast to the non-null
            // CategorySummary throws.
            return arguments.getSerializable(categorySummaryArgument) as CategorySummary
        }

        private fun putCategorySummary(arguments: Bundle, categorySummary: CategorySummary): Bundle {
            return arguments.also {
                it.putSerializable(categorySummaryArgument, categorySummary)
            }
        }

        /**
         * Passing data through arguments rather than a constructor keeps it available when the
         * framework recreates the fragment with its no-arg constructor.
         */
        fun newFragment(category: CategorySummary): CollectGoalRewardDialogFragment {
            return CollectGoalRewardDialogFragment().also {
                val arguments = Bundle()
                putCategorySummary(arguments, category)
                it.arguments = arguments
            }
        }
    }

    /**
     * Lazy because newFragment assigns arguments only after the constructor runs, so reading them
     * during field initialization would find none.
     */
    private val categorySummary: CategorySummary by lazy { loadCategorySummary() }
    /**
     * Created during construction with this as the view, so one presenter serves the fragment
     * across view creation and destruction.
     */
    private val presenter: CollectGoalRewardContract.Presenter = createCollectPresenter()

    private val collectButton: View by bind(R.id.topics_collect_button)
    private val rewardCategoryView: TextView by bind(R.id.topics_collect_reward_category)
    private val rewardIconView: ImageView by bind(R.id.topics_collect_reward_icon)
    private val rewardAmountView: TextView by bind(R.id.topics_collect_reward_amount)

    /**
     * Throws if the fragment was created without arguments, for example directly rather than
     * through newFragment.
     */
    private fun loadCategorySummary() = readCategorySummary(arguments!!)

    /**
     * The when is an expression and must stay exhaustive, so a new Category value fails to compile
     * until it gets a color here; parseColor throws on a malformed string.
     */
    private fun getCategoryColor(): Int {
        val color = when (categorySummary.category) {
            Category.ARTS -> "#ed1c24"
            Category.ENTERTAINMENT -> "#ee3c80"
            Category.SPORTS -> "#ff6c00"
            Category.SCIENCE -> "#17a84b"
            Category.HISTORY -> "#f6c92f"
            Category.GEOGRAPHY -> "#1055b1"
            Category.SPECIAL -> "#5c2d76"
        }

        return Color.parseColor(color)
    }

    private fun getCategoryTitle(): String {
        val category = categorySummary.category
        return when (category) {
            Category.HISTORY -> getString(R.string.trivia_cat_01)
            Category.GEOGRAPHY -> getString(R.string.trivia_cat_02)
            Category.ARTS -> getString(R.string.trivia_cat_03)
            Category.SPORTS -> getString(R.string.trivia_cat_04)
            Category.ENTERTAINMENT -> getString(R.string.trivia_cat_05)
            Category.SCIENCE -> getString(R.string.trivia_cat_06)
            // SPECIAL has no fixed string resource and is named from the summary instead.
            Category.SPECIAL -> getSpecialCategoryName(categorySummary)
        }
    }

    private fun getSpecialCategoryName(category: CategorySummary): String {
        // Uses the channel's name when a channel is present, otherwise the generic
        // special-category header.
        return category.channel?.name ?: getString(R.string.topics_special_category_header)
    }

    /**
     * An amount of 3 renders as "x3".
     */
    private fun formatRewardAmount() = "x%s".format(categorySummary.goal.reward.amount)

    private fun getRewardDrawable(): Drawable? {
        // The reward type's enum name selects a RewardResource entry whose goalIcon is loaded;
        // context!! requires the fragment to be attached.
        return AppCompatResources.getDrawable(
            context!!,
            (RewardResource.Companion as RewardResource.Companion).getResourceByName(categorySummary.reward.type.name).goalIcon
        )
    }

    private fun createCollectPresenter(): CollectGoalRewardContract.Presenter {
        return (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createCollectPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container because the dialog hosts the view itself; disabling cancel
        // means back presses and outside taps cannot close it.
        return inflater.inflate(
            R.layout.fragment_single_mode_topics_goal_reward_popup,
            container,
            false
        ).also { disableCancelable() }
    }

    private fun disableCancelable() = setCancelable(false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the presenter the view is gone whenever it is destroyed, whether close ran first
        // or not.
        presenter.onViewClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is notified before the button listener and content are set up, so its
        // callbacks may run against views that are not yet wired or filled.
        notifyViewReady()
        setupCollectButton()

        renderReward()
    }

    private fun renderReward() {
        rewardCategoryView.text = getCategoryTitle()
        rewardCategoryView.setTextColor(getCategoryColor())

        rewardAmountView.text = formatRewardAmount()
        rewardIconView.setImageDrawable(getRewardDrawable())
    }

    private fun setupCollectButton() = collectButton.setOnClickListener { onCollectButtonClicked() }

    private fun onCollectButtonClicked() {
        presenter.onCollectClicked(categorySummary)
    }

    private fun notifyViewReady() {
        presenter.onViewReady(categorySummary)
    }

    override fun disableButton() {
        // Called by the presenter; once disabled, taps no longer reach onCollectClicked.
        collectButton.isEnabled = false
    }

    override fun showError() {
        showErrorDialog()
    }

    private fun showErrorDialog() {
        // With no context (fragment detached), no error is shown. The alert is not cancelable, so
        // its positive button is the only way out, and it closes this fragment too.
        context?.also {
            val dialog = AlertDialogBuilder(it)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.unknown_error))
                .withPositiveButton { dismissError() }
                .create()

            dialog.setCancelable(false)
            dialog.show()
        }
    }

    private fun dismissError() {
        close()
    }

    override fun close() {
        presenter.onViewClosed()
        // If the view is already gone, postDelayed is never called and no dismiss happens;
        // otherwise dismissal waits 500 ms.
        view?.postDelayed({ dismissIfPossible() }, 500)
    }

    private fun dismissIfPossible() {
        // dismiss throws after state is saved, so it is skipped when detached or after
        // onSaveInstanceState.
        if (fragmentManager != null && !isStateSaved) dismiss()
    }
}
