/*
 * Two minishop entry points, each opened on an activity; implementations must be Serializable.
 */
package com.drabenex.preguntados.survivalarena.presentation.minishop

import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

interface Minishops : Serializable {
    fun showRightAnswersMinishop(activity: AppCompatActivity)
    fun showCreditsMinishop(activity: AppCompatActivity)
}
