/*
 * Opens the credits or right-answers minishop as a dialog over an activity. Each request goes
 * through withUnsavedState, which supplies the FragmentManager. It then asks MinishopModule to
 * build the shop asynchronously and shows the returned dialog.
 */
package com.drabenex.preguntados.survivalarena.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.MinishopModule.createMinishop
import com.drabenex.preguntados.survivalarena.presentation.minishop.Minishops

class SurvivalMinishops : Minishops {

    override fun showCreditsMinishop(activity: AppCompatActivity) {
        showMinishopWhenSafe(activity, "CREDITS")
    }

    override fun showRightAnswersMinishop(activity: AppCompatActivity) {
        showMinishopWhenSafe(activity, "RIGHT_ANSWER")
    }

    private fun showMinishopWhenSafe(activity: AppCompatActivity, minishopTag: String) {
        // The lambda's argument is the FragmentManager that withUnsavedState passes in. That
        // manager, not one read directly from the activity, is the one the dialog is shown on.
        activity.withUnsavedState { openMinishop(activity, minishopTag, it) }
    }

    companion object {

        private fun openMinishop(activity: AppCompatActivity, minishopTag: String, fragmentManager: FragmentManager) {
            // The dialog arrives in a callback rather than as a return value, so showing happens
            // only once createMinishop invokes it.
            createMinishop(activity, minishopTag, "survival_arena", "minishop") { minishop ->
                showMinishopDialog(fragmentManager, minishopTag, minishop)
            }
        }

        private fun showMinishopDialog(fragmentManager: FragmentManager, minishopTag: String, minishopDialog: DialogFragment?) {
            // A null dialog shows nothing. The fragment tag is built from the minishop tag, e.g.
            // "CREDITS" becomes "CREDITS-minishop".
            minishopDialog?.show(fragmentManager, "$minishopTag-minishop")
        }
    }
}
