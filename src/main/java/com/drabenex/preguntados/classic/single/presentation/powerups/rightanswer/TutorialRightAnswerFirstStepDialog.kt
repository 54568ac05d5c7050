/*
 * Shows the first step of the right-answer power-up tutorial as a rewards-style popup, with
 * inflated content and a continue action button. Tapping the button plays a click sound and
 * notifies the view model, which emits a one-shot event. The dialog observes that event, dismisses
 * itself and shows the second step. Top-level helpers show the dialog under a fixed tag and check
 * that tag to tell whether it is already added.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.drabenex.preguntados.R
import com.drabenex.preguntados.popupwidgets.presentation.rewards.StyleGuideRewardsPopupFragment

class TutorialRightAnswerFirstStepDialog: StyleGuideRewardsPopupFragment() {

    private val soundPlayer by lazy { TutorialRightAnswerSoundPlayer() }
    private val viewModel: TutorialRightAnswerFirstStepViewModel by viewModels { TutorialRightAnswerFirstStepViewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupBindings()
    }

    private fun setupViews() {
        attachContentWhenStarted(layoutInflater.inflate(R.layout.tutorial_right_answer_first_step_content, null))
        actionButtonText = getString(R.string.continue_)
    }

    private fun setupBindings() {
        viewModel.navigateToSecondStep.observe(this) { openSecondStep() }
        actionClickedListener = { continueClicked() }
    }

    private fun openSecondStep() {
        dismiss()
        TutorialRightAnswerSecondStepDialog().show(parentFragmentManager)
    }

    private fun continueClicked() {
        soundPlayer.click()
        viewModel.continueButtonClicked()
    }

    companion object {
        const val TUTORIAL_RIGHT_ANSWER_FIRST_STEP = "tutorial right answer first step"
    }
}

fun FragmentManager.isRightAnswerTutorialFirstStepShowing(): Boolean =
    findFragmentByTag(TutorialRightAnswerFirstStepDialog.TUTORIAL_RIGHT_ANSWER_FIRST_STEP)?.isAdded == true

fun TutorialRightAnswerFirstStepDialog.show(fragmentManager: FragmentManager) {
    show(fragmentManager, TutorialRightAnswerFirstStepDialog.TUTORIAL_RIGHT_ANSWER_FIRST_STEP)
}
