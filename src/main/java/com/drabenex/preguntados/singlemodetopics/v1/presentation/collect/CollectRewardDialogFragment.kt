/*
 * Shows a non-cancelable dialog naming a category and its reward amount, and passes the collect
 * tap to a presenter. The category summary arrives serialized in the fragment arguments through
 * newFragment and is read lazily on first use. That one summary fills the text views and goes to
 * the presenter. The presenter is told when the view is ready and when it is destroyed, and calls
 * back close or showError.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class CollectRewardDialogFragment : PreguntadosBaseDialogFragment(), CollectRewardContract.View {

    companion object {
        const val TAG = "single_mode_topics_collect_reward_fragment"
        private const val SUMMARY_ARGUMENT = "single_mode_topics_category_summary_argument"

        /**
         * Create instances only through this method, because getSummaryFromArguments force-unwraps
         * arguments and throws if they were never set.
         */
        fun newFragment(category: CategorySummary): CollectRewardDialogFragment {
            val fragment = CollectRewardDialogFragment()
            fragment.arguments = putSummaryArgument(Bundle(), category)

            return fragment
        }

        private fun putSummaryArgument(bundle: Bundle, summary: CategorySummary): Bundle {
            bundle.putSerializable(SUMMARY_ARGUMENT, summary)

            return bundle
        }

        internal fun getSummaryArgument(bundle: Bundle): CategorySummary {
            // A missing entry yields null, and the cast then throws rather than returning null.
            return bundle.getSerializable(SUMMARY_ARGUMENT) as CategorySummary
        }
    }


    /**
     * Built at construction time with this fragment as its view, before any view or context
     * exists.
     */
    private val presenter: CollectRewardContract.Presenter = SingleModeTopicsFactory.createCollectPresenter(this)

    private val closeButton: View by bind(R.id.topics_collect_button)
    private val rewardCategory: TextView by bind(R.id.topics_collect_reward_category)
    private val rewardAmount: TextView by bind(R.id.topics_collect_reward_amount)

    /**
     * Lazy, so the arguments are read once on first access after attachment rather than at
     * construction.
     */
    private val categorySummaryToCollect by lazy { getSummaryFromArguments() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_single_mode_topics_collect_reward, container, false)
        // Back presses and outside touches no longer dismiss the dialog, so only close() can.
        makeNotCancelable()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindCloseClick()
        // The presenter gets only the category here, while the collect click later passes the
        // whole summary.
        presenter.onViewReady(categorySummaryToCollect.category)
        populateRewardViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    private fun populateRewardViews() {
        rewardCategory.text = getString(categoryToStringRes(categorySummaryToCollect.category))
        // An amount of 50 shows as "50"; the "%s" format adds nothing to toString.
        rewardAmount.text = String.format("%s", categorySummaryToCollect.goal.reward.amount.toString())
    }

    private fun bindCloseClick() {
        closeButton.setOnClickListener {
            presenter.onCollectClicked(categorySummaryToCollect)
        }
    }

    /**
     * The special category has no name of its own here; it shows as the special category.
     */
    private fun categoryToStringRes(category: Category): Int = when (category) {
        Category.HISTORY -> R.string.trivia_cat_01
        Category.GEOGRAPHY -> R.string.trivia_cat_02
        Category.ARTS -> R.string.trivia_cat_03
        Category.SPORTS -> R.string.trivia_cat_04
        Category.ENTERTAINMENT -> R.string.trivia_cat_05
        Category.SCIENCE -> R.string.trivia_cat_06
        Category.SPECIAL -> R.string.topics_special_category_header
    }

    internal fun getSummaryFromArguments(): CategorySummary = getSummaryArgument(arguments!!)

    private fun makeNotCancelable() {
        isCancelable = false
    }

    override fun close() {
        // Dismissal waits 500 ms; if the view is already gone, nothing is posted and no dismissal
        // happens.
        view?.postDelayed({
            dismissIfAttached()
        }, 500)
    }

    internal fun dismissIfAttached() {
        // Calling dismiss after state is saved, or while detached, would throw, so the call is
        // skipped and the dialog stays.
        if (fragmentManager != null && !isStateSaved) {
            dismiss()
        }
    }

    override fun showError() {
        showErrorDialog()
    }

    private fun showErrorDialog() {
        // Without a context no error dialog appears at all.
        context?.let {
            val dialog = AlertDialogBuilder(it)
                    .withTitle(getString(R.string.error))
                    .withMessage(getString(R.string.unknown_error))
                    .withPositiveButton {
                        // The error dialog is also non-cancelable, so this button is its only
                        // exit, and it closes this fragment too.
                        close()
                    }
                    .create()
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
