/*
 * Contract for opening the right-answers or credits minishop from an activity, and Serializable.
 */
package com.drabenex.preguntados.survival.v2.presentation.minishop

import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

interface Minishops : Serializable {

    fun showRightAnswersMinishop(activity: AppCompatActivity)

    fun showCreditsMinishop(activity: AppCompatActivity)

}
