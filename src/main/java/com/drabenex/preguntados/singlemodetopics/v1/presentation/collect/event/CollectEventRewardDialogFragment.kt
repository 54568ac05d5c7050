/*
 * Shows a non-cancelable dialog that lists event rewards passed in the fragment arguments and lets
 * the user collect them. newFragment stores the list as a Serializable in a fresh Bundle, and the
 * lazy rewards property reads it back on first use. onCreateView gets the presenter from the
 * factory before inflating, so onViewCreated can notify it, wire the collect button and fill the
 * reward box. A click hands that same list to the presenter, which can call close to dismiss at
 * once.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward.RewardBoxView
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import java.io.Serializable

class CollectEventRewardDialogFragment : PreguntadosBaseDialogFragment(), CollectEventRewardDialogContract.View {

    private lateinit var presenter: CollectEventRewardDialogContract.Presenter
    private val collectButton by bind<View>(R.id.topics_collect_event_button)
    private val rewardsView by bind<RewardBoxView>(R.id.topics_event_reward_box)
    /**
     * Lazy, so the bundle is read once, at the first use in onViewCreated or a click; it throws if
     * the fragment was made without arguments.
     */
    private val rewards by lazy { getRewardsFromArguments() }

    override fun close() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Assigned here, not at construction, so presenter is lateinit and any use before
        // onCreateView fails as uninitialized.
        presenter = SingleModeTopicsFactory.createEventCollectPresenter(this)
        val view = inflater.inflate(R.layout.fragment_single_mode_topics_event_reward_popup, container, false)
        makeNonCancelable()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewReady()
        setupCollectButton()
        showRewards(rewards)
    }

    private fun showRewards(rewards: List<Reward>) {
        rewardsView.setRewards(rewards)
    }

    private fun setupCollectButton() {
        collectButton.setOnClickListener(CollectButtonClickListener(this))
    }

    private fun makeNonCancelable() {
        isCancelable = false
    }

    private fun getRewardsFromArguments() = readRewards(arguments!!)

    companion object {
        const val TAG = "single_mode_topics_collect_global_reward_fragment"
        fun newFragment(rewards: List<Reward>) = CollectEventRewardDialogFragment().apply {
            arguments = putRewards(Bundle(), rewards)
        }

        private fun putRewards(bundle: Bundle, rewards: List<Reward>): Bundle {
            // The cast throws ClassCastException when the given list's runtime class does not
            // implement Serializable.
            bundle.putSerializable("single_mode_topics_rewards_argument", rewards as Serializable)
            return bundle
        }

        @Suppress("UNCHECKED_CAST")
        private fun readRewards(bundle: Bundle): List<Reward> {
            // Unchecked: element types are not verified here, so a wrong element type fails only
            // where a Reward is used.
            return bundle.getSerializable("single_mode_topics_rewards_argument") as List<Reward>
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Collects the fragment's rewards through its presenter.
     */
    private class CollectButtonClickListener(private val fragment: CollectEventRewardDialogFragment) : View.OnClickListener {
        override fun onClick(view: View) = fragment.presenter.onCollectButtonClicked(fragment.rewards)
    }
}
