/*
 * Launches the tutorial activity with its refresh flag left false.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

import android.content.Context

object Tutorial {

    fun show(context: Context) {
        context.startActivity(PetStepsTutorialActivity.newIntent(context))
    }
}
