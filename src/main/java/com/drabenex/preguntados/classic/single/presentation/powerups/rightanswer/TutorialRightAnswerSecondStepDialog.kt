/*
 * Shows a tutorial dialog that the user cannot cancel; the only way out is tapping the power-up
 * rectangle, which dismisses the dialog and passes the click to a view model shared at activity
 * scope. Two top-level extension functions use one fixed tag: one shows the dialog under it, and
 * the other reports whether a fragment with that tag is currently added.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.drabenex.preguntados.R
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils

class TutorialRightAnswerSecondStepDialog : ImmersiveDialogFragment() {

    /**
     * The view model is scoped to the activity, so the click event outlives this dialog and
     * reaches anything else holding the activity's instance.
     */
    private val viewModel: TutorialRightAnswerSecondStepViewModel by activityViewModels {
        TutorialRightAnswerSecondStepViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing, so the click listener below is the only place
        // that dismisses the dialog.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, com.drabenex.tools.R.style.TutorialPowerUp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tutorial_right_answer_second_step_fragment, container, false)
        view.findViewById<View>(R.id.power_up_rectangle)!!.setOnClickListener {
            // The dialog is dismissed before the view model hears about the click, so it is
            // already closing when any navigation follows.
            dismiss()
            viewModel.powerUpClicked()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        DialogFragmentUtils.adjustSizeToWindow(this)
    }

    companion object {
        const val TUTORIAL_RIGHT_ANSWER_SECOND_STEP = "tutorial right answer second step"
    }

}

fun TutorialRightAnswerSecondStepDialog.show(fragmentManager: FragmentManager) {
    show(fragmentManager, TutorialRightAnswerSecondStepDialog.TUTORIAL_RIGHT_ANSWER_SECOND_STEP)
}

/**
 * Returns false when no fragment has the tag, and also when one is found but is not added.
 */
fun FragmentManager.isRightAnswerTutorialSecondStepShowing() =
    findFragmentByTag(TutorialRightAnswerSecondStepDialog.TUTORIAL_RIGHT_ANSWER_SECOND_STEP)?.isAdded == true
