/*
 * Holds the text and image resources for one tutorial page; the footer defaults to transparent.
 */
package com.drabenex.preguntados.ranking.presentation.tutorial

import com.drabenex.preguntados.R

data class TutorialStepItem(
    val title: String,
    val description: String,
    val imageResource: Int,
    val footerImageResource: Int = R.color.transparent
)
