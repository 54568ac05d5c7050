/*
 * Provides the TutorialEvents whose completion opens the home screen.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.pet.presentation.home.HomeActivity

object TutorialFactory {

    fun createEvents(): TutorialEvents = object : TutorialEvents {

        override fun onTutorialCompleted(context: Context) {
            HomeActivity.intent(context).let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
        }
    }
}
