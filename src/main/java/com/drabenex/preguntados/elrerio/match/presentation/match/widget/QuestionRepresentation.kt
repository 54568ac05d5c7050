/*
 * Holds a question's text and the bitmap that QuestionImageView displays with it.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.widget

import android.graphics.Bitmap

data class QuestionRepresentation(
    val text: String,
    val image: Bitmap
)
