/*
 * Shows a dialog that cannot be dismissed, with the number of correct answers and the reward for a
 * finished game, and lets the player collect that reward. The GameResult travels in the fragment
 * arguments set by newInstance. It is read only when the view model is first built, so the
 * fragment has to be created through newInstance. Collect clicks go to the view model, and the
 * same view model is handed to the coordinator returned by requireCoordinator.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.domain.GameResult
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.TriviathonCoordinatorExtensionsKt
import com.drabenex.preguntados.triviathon.utils.economy.infrastructure.factory.CoinsEconomyFactory
import com.drabenex.preguntados.widgets.extensions.setOnClickListenerWithThrottle
import kotlinx.android.synthetic.main.sin_fragment_collect_reward.*

class CollectRewardDialogFragment : ImmersiveDialogFragment() {

    // The factory runs on the first access to viewModel and reads the arguments at that moment, so
    // accessing it before arguments are set makes requireArguments throw.
    private val viewModel: CollectRewardViewModel by viewModels {
        CollectRewardViewModelFactory(CoinsEconomyFactory.INSTANCE.createIncreaseCoins(), getGameResult())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Triviathon_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and touches outside the dialog do not dismiss it.
        isCancelable = false
        return inflater.inflate(R.layout.sin_fragment_collect_reward, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just once, so the size is adjusted again each time the dialog
        // comes back to the foreground.
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindRewardTexts()
        setupCollectButton()
        bindCoordinator()
    }

    private fun bindRewardTexts() {
        collectRewardSubtitle.text = resources.getString(
            R.string.x_correct_answers,
            viewModel.correctAnswersAmount()
        )

        // The amount is shown with an x prefix, so a reward of 50 displays as "x50".
        collectRewardAmount.text = "x${viewModel.rewardAmount()}"
    }

    private fun setupCollectButton() {
        collectButton.setOnClickListenerWithThrottle {
            viewModel.onCollectClicked()
        }
    }

    private fun bindCoordinator() {
        TriviathonCoordinatorExtensionsKt.requireCoordinator(this).bindCollectReward(viewModel)
    }

    // The cast throws if the argument is missing or is not a GameResult.
    private fun getGameResult() = requireArguments().getSerializable(RESULT_KEY) as GameResult

    companion object {

        /**
         * The Bundle key shared by newInstance, which writes the result, and getGameResult, which
         * reads it.
         */
        private const val RESULT_KEY = "result"

        fun newInstance(result: GameResult) =
            CollectRewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(RESULT_KEY, result)
                }
            }
    }
}
