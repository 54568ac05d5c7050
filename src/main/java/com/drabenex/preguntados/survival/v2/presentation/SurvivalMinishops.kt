/*
 * Opens the survival game's two in-game shops, credits and right answers, on a given activity.
 * Both public entry points pass a type string to the shared minishop module through
 * createMinishop. The dialog that the module hands back is shown on the FragmentManager supplied
 * by withUnsavedState. Each shop type uses its own fragment tag.
 */
package com.drabenex.preguntados.survival.v2.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.MinishopModule.createMinishop
import com.drabenex.preguntados.survival.v2.presentation.minishop.Minishops

class SurvivalMinishops : Minishops {
    override fun showCreditsMinishop(activity: AppCompatActivity) {
        showMinishop(activity, MINISHOP_CREDITS)
    }

    override fun showRightAnswersMinishop(activity: AppCompatActivity) {
        showMinishop(activity, MINISHOP_RIGHT_ANSWERS)
    }

    private fun showMinishop(activity: AppCompatActivity, type: String) {
        // The FragmentManager used for showing the dialog is the one withUnsavedState passes to
        // the lambda, not one fetched directly here.
        activity.withUnsavedState { createAndShowMinishop(activity, type, it) }
    }

    companion object {
        private const val MINISHOP_CREDITS = "CREDITS"
        private const val MINISHOP_RIGHT_ANSWERS = "RIGHT_ANSWER"

        private fun createAndShowMinishop(
            activity: AppCompatActivity, type: String, manager: FragmentManager
        ) = createMinishop(activity, type, "survival", "minishop") { showMinishopFragment(manager, type, it) }

        private fun showMinishopFragment(manager: FragmentManager, type: String, dialog: DialogFragment?) {
            // The tag is derived from the type, for example "CREDITS" gives "CREDITS-minishop", so
            // each shop kind has a distinct fragment tag.
            dialog?.show(manager, "$type-minishop")
        }
    }
}
