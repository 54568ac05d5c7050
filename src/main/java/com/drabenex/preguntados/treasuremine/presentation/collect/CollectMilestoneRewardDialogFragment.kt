/*
 * Shows a non-cancelable dialog that displays a milestone's rewards and chest icon and lets the
 * player collect them. The rewards come from the navigation arguments, and the collect button
 * forwards presses to CollectMilestoneRewardViewModel. That view model's isCollectInProgress state
 * enables or disables the button, and its collectCompleted state closes the dialog by navigating
 * up. The view model is built lazily with a collect use case from TreasureMineModule.
 */
package com.drabenex.preguntados.treasuremine.presentation.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.domain.model.Rewards
import com.drabenex.preguntados.treasuremine.databinding.ViewCollectMilestoneContainerBinding
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule

internal class CollectMilestoneRewardDialogFragment : ImmersiveDialogFragment() {

    /**
     * Null until readArguments runs, and it stays null when the fragment has no arguments bundle,
     * in which case nothing is shown.
     */
    private var rewards: Rewards? = null

    private val binding by FragmentViewBindingProperty(ViewBinder(ViewCollectMilestoneContainerBinding::bind))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TreasureMine_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps can't dismiss the dialog, so navigating up after the
        // collect completes is the exit this class provides.
        isCancelable = false
        return inflater.inflate(R.layout.view_collect_milestone_container, container, false)
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // readArguments must run before showRewards, which reads the rewards field; the observers
        // are the first to touch viewModel, which creates it.
        readArguments()
        showRewards()
        bindCollectButton()
        observeCollectCompleted()
        observeCollectInProgress()
    }

    private fun readArguments() {
        arguments?.let {
            rewards = CollectMilestoneRewardDialogFragmentArgs.fromBundle(it).rewards
        }
    }

    private fun observeCollectCompleted() {
        onChange(viewModel.collectCompleted) { onCollectCompleted(it) }
    }

    private fun observeCollectInProgress() {
        onChange(viewModel.isCollectInProgress) { updateCollectButton(it) }
    }

    private fun showRewards() {
        rewards?.let {
            binding.rewardView.ladderRewardsBar.setRewards(it.items)
            showChestIcon(it)
        }
    }

    private fun showChestIcon(rewards:Rewards) {
        val chestResource = ChestMapper.toChestResource(rewards)
        val chestIcon = ContextCompat.getDrawable(requireContext(), chestResource.reference)
        binding.rewardView.chestCollectRewardIcon.setImageDrawable(chestIcon)
    }

    private fun bindCollectButton() {
        binding.rewardView.ladderCollectButton.setOnClickListener {
            viewModel.onCollectButtonPressed()
        }
    }

    private fun onCollectCompleted(completed: Boolean) {
        // A false value leaves the dialog open, for example while the collect hasn't finished yet.
        if (completed) {
            findNavController().navigateUp()
        }
    }

    private fun updateCollectButton(inProgress: Boolean) {
        // The button is disabled while a collect runs, so repeated taps can't start another one.
        binding.rewardView.ladderCollectButton.isEnabled = inProgress.not()
    }

    /**
     * Created on first access, which must come after the fragment is attached because
     * requireContext is used. ViewModelProvider returns the same instance for this fragment across
     * configuration changes.
     */
    private val viewModel: CollectMilestoneRewardViewModel by lazy {
        val collectReward = TreasureMineModule.provideCollectReward(requireContext())
        val viewModelFactory = CollectMilestoneRewardViewModelFactory(collectReward)
        ViewModelProvider(this, viewModelFactory).get(CollectMilestoneRewardViewModel::class.java)
    }
}
