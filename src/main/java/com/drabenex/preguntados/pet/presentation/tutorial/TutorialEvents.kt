/*
 * Callback the tutorial activity calls when the user finishes it.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

import android.content.Context

interface TutorialEvents {

    fun onTutorialCompleted(context: Context)
}
