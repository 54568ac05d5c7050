/*
 * Shows a dialog that lists the event rewards passed in at creation and lets the player collect
 * them. newFragment stores the list in the arguments, and the fragment reads it back lazily.
 * onCreateView builds the presenter, and onViewCreated then signals view-ready, wires the collect
 * button and fills the reward box. Back presses and outside touches are disabled, so the dialog
 * only goes away when the presenter calls close().
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward.RewardBoxView
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import java.io.Serializable

class CollectEventRewardDialogFragment : PreguntadosBaseDialogFragment(), CollectEventRewardDialogContract.View {

    companion object {

        const val TAG = "single_mode_topics_collect_global_reward_fragment"
        private const val rewardsArgument = "single_mode_topics_rewards_argument"

        /**
         * Use this rather than the constructor, because readRewards dereferences arguments with !!
         * and throws without them.
         */
        fun newFragment(rewards: List<Reward>): CollectEventRewardDialogFragment {
            val fragment = CollectEventRewardDialogFragment()
            fragment.arguments = putRewards(Bundle(), rewards)
            return fragment
        }

        private fun putRewards(bundle: Bundle, rewards: List<Reward>): Bundle {
            // The list is cast to Serializable, so the List passed in must be serializable, or
            // this cast throws ClassCastException.
            bundle.putSerializable(rewardsArgument, rewards as Serializable)
            return bundle
        }

        private fun readRewards(bundle: Bundle): List<Reward> =
            bundle.getSerializable(rewardsArgument) as List<Reward>
    }

    private lateinit var presenter: CollectEventRewardDialogContract.Presenter
    private val collectButton: View by bind(R.id.topics_collect_event_button)
    private val rewardsView: RewardBoxView by bind(R.id.topics_event_reward_box)
    /**
     * Read on first access, which happens in onViewCreated or on a click, both after the arguments
     * exist.
     */
    private val rewards: List<Reward> by lazy { readRewards() }

    private fun setupCollectButton() {
        collectButton.setOnClickListener { presenter.onCollectButtonClicked(rewards) }
    }

    private fun makeNotCancelable() {
        isCancelable = false
    }

    private fun readRewards(): List<Reward> {
        return readRewards(arguments!!)
    }

    override fun close() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is assigned here, before onViewCreated and the click listener use it;
        // reading it earlier throws UninitializedPropertyAccessException.
        presenter = (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createEventCollectPresenter(this)
        return inflater.inflate(
            R.layout.fragment_single_mode_topics_event_reward_popup_v3,
            container,
            false
        ).also {
            makeNotCancelable()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewReady()
        setupCollectButton()
        showRewards(rewards)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showRewards(rewards: List<Reward>) = rewardsView.setRewards(rewards)
}
