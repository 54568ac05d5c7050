/*
 * Shows the first step of the bomb power-up tutorial as a rewards-style popup, then hands off to
 * the second step. When the view is created, it attaches the step's content, sets the button text,
 * observes the view model's navigation event and wires up the button. A click plays a sound and
 * asks the view model to emit the event. The observer then dismisses this popup and shows the
 * second-step dialog on the parent fragment manager.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.drabenex.preguntados.R
import com.drabenex.preguntados.popupwidgets.presentation.rewards.StyleGuideRewardsPopupFragment

/**
 * True only when a fragment with this tag exists and is added; a missing fragment yields null,
 * which compares false.
 */
internal fun FragmentManager.isBombTutorialFirstStepShowing(): Boolean {
    return findFragmentByTag(TutorialBombFirstStepDialog.TUTORIAL_BOMB_FIRST_STEP)?.isAdded == true
}

internal fun TutorialBombFirstStepDialog.show(fragmentManager: FragmentManager) {
    show(fragmentManager, TutorialBombFirstStepDialog.TUTORIAL_BOMB_FIRST_STEP)
}

internal class TutorialBombFirstStepDialog : StyleGuideRewardsPopupFragment() {

    private val soundPlayer by lazy { createSoundPlayer() }

    private val viewModel: TutorialBombFirstStepViewModel by viewModels(factoryProducer = { createViewModelFactory() })

    private fun openSecondStep(unit: Unit) {
        // Dismisses first, so the two tutorial popups are never on screen together.
        dismiss()
        TutorialBombSecondStepDialog().show(parentFragmentManager)
    }

    private fun handleActionClick() {
        soundPlayer.click()
        viewModel.continueButtonClicked()
    }

    private fun createSoundPlayer() = TutorialBombSoundPlayer()

    private fun createViewModelFactory() = TutorialBombFirstStepViewModelFactory()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        attachContentWhenStarted(getLayoutInflater().inflate(R.layout.tutorial_bomb_first_step_content, null))
        actionButtonText = getString(R.string.continue_)
        viewModel.navigateToSecondStep.observe(this) { openSecondStep(it) }
        actionClickedListener = { handleActionClick() }
    }

    companion object {
        const val TUTORIAL_BOMB_FIRST_STEP = "tutorial bomb first step"
    }

}
