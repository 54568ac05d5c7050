/*
 * Shows the second bomb tutorial step as a dialog that cannot be cancelled. Its only exit is
 * tapping the highlighted power-up area. The tap dismisses the dialog and notifies a view model
 * scoped to the hosting activity rather than to this fragment. That lets the notification reach
 * state the activity's other fragments can share. The window size is adjusted each time the dialog
 * resumes.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils
import com.drabenex.tools.R

internal fun FragmentManager.isBombTutorialSecondStepShowing(): Boolean {
    return findFragmentByTag(TutorialBombSecondStepDialog.TUTORIAL_BOMB_SECOND_STEP)?.isAdded == true
}

internal fun TutorialBombSecondStepDialog.show(fragmentManager: FragmentManager) {
    show(fragmentManager, TutorialBombSecondStepDialog.TUTORIAL_BOMB_SECOND_STEP)
}

internal class TutorialBombSecondStepDialog : ImmersiveDialogFragment() {

    private val viewModel: TutorialBombSecondStepViewModel by activityViewModels(factoryProducer = { createViewModelFactory() })

    private fun onPowerUpRectangleClick(view: View) {
        dismiss()
        viewModel.powerUpClicked()
    }

    private fun createViewModelFactory() = TutorialBombSecondStepViewModelFactory()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Back presses and outside touches cannot close it, so the tutorial ends only through the
        // power-up tap.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TutorialPowerUp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(com.drabenex.preguntados.R.layout.tutorial_bomb_second_step_fragment, container, false)
        // The layout must contain power_up_rectangle, or the !! throws here.
        view.findViewById<View>(com.drabenex.preguntados.R.id.power_up_rectangle)!!.setOnClickListener { onPowerUpRectangleClick(it) }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not once, so the size is reapplied whenever the dialog returns.
        DialogFragmentUtils.adjustSizeToWindow(this)
    }

    companion object {
        const val TUTORIAL_BOMB_SECOND_STEP = "tutorial bomb second step"
    }
}
