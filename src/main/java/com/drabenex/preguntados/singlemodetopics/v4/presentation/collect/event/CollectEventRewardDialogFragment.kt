/*
 * Shows a dialog with a reward list passed in through its arguments, and hands that same list to
 * the presenter when the collect button is tapped. newFragment stores the list in the argument
 * bundle as a Serializable, and the fragment reads it back lazily. onCreateView gets the presenter
 * from the factory and inflates the layout. Then onViewCreated tells the presenter the view is
 * ready, wires the button and fills the reward box. close, from the view contract, dismisses the
 * dialog, since back presses and outside taps cannot cancel it.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.reward.RewardBoxView
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind

import java.io.Serializable

class CollectEventRewardDialogFragment : PreguntadosBaseDialogFragment(), CollectEventRewardDialogContract.View {

    override fun close() {
        dismiss()
    }

    /**
     * Set in onCreateView; because it is lateinit, any use before that throws.
     */
    lateinit private var presenter: CollectEventRewardDialogContract.Presenter

    private val collectButton: View by bind(R.id.topics_collect_event_button)
    private val rewardsView: RewardBoxView by bind(R.id.topics_event_reward_box)

    /**
     * First read in onViewCreated, so the arguments must already hold the list stored by
     * newFragment.
     */
    private val rewards: List<Reward> by lazy {
        readRewardsArgument()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createEventCollectPresenter(this)
        val view = inflater.inflate(R.layout.fragment_single_mode_topics_event_reward_popup_v4, container, false)
        disableCancel()
        return view
    }

    private fun disableCancel() {
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewReady()
        bindCollectButton()
        showRewards(rewards)
    }

    private fun bindCollectButton() {
        collectButton.setOnClickListener {
            presenter.onCollectButtonClicked(rewards)
        }
    }

    private fun readRewardsArgument(): List<Reward> {
        // Throws if the fragment was built without arguments, for example not through newFragment.
        return arguments!!.getSerializable(rewardsArgument) as List<Reward>
    }

    private fun showRewards(rewards: List<Reward>) {
        rewardsView.setRewards(rewards)
    }

    companion object {
        const val TAG = "single_mode_topics_collect_global_reward_fragment"

        private const val rewardsArgument: String = "single_mode_topics_rewards_argument"

        fun newFragment(rewards: List<Reward>): CollectEventRewardDialogFragment {
            val fragment = CollectEventRewardDialogFragment()
            val bundle = Bundle()
            putRewards(bundle, rewards)
            fragment.arguments = bundle
            return fragment
        }

        private fun putRewards(bundle: Bundle, rewards: List<Reward>): Bundle {
            // The cast throws if the given list's runtime type does not implement Serializable.
            bundle.putSerializable(rewardsArgument, rewards as Serializable)
            return bundle
        }

    }

}
