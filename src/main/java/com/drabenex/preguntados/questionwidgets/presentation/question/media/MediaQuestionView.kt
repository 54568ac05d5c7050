/*
 * A full-size question panel that inflates its own layout and exposes the question's text and
 * image as read/write properties. The properties keep no state of their own: each getter and
 * setter reads or writes the child views.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question.media

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R

class MediaQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val questionTextView: TextView by bind(R.id.question_text)
    private val questionImageView: ImageView by bind(R.id.question_image)

    init {
        // Attaching to this ConstraintLayout puts the question_text and question_image children
        // inside this view, so the bound views can be found once construction finishes.
        LayoutInflater.from(context).inflate(R.layout.layout_media_question_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * The getter turns whatever drawable the image view currently shows into a Bitmap.
     */
    var questionImage: Bitmap
        get() = questionImageView.drawable.toBitmap()
        set(value) {
            questionImageView.setImageBitmap(value)
        }

    var questionText: String
        get() = questionTextView.text.toString()
        set(value) {
            questionTextView.text = value
        }
}
