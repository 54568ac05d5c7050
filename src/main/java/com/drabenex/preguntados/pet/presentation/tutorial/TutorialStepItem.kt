/*
 * Immutable content of one tutorial page, read by position in the pager adapter; the footer
 * defaults to transparent.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

data class TutorialStepItem(val title: String,
                            val description: String,
                            val imageResource: Int,
                            val footerImageResource: Int = android.R.color.transparent,
                            val showRays: Boolean)
