/*
 * The primary constructor inflates the given layout into this ConstraintLayout and copies
 * android:text from the XML attributes onto the label. Subclasses such as the outlined button pass
 * their own layout, which has to hold the label's id for the binding. enable and disable only set
 * isEnabled.
 */
package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.R

/**
 * Style-guide rounded button: one label (android:text) on a rounded background. A press or a
 * disabled state reaches the label through the duplicated parent state.
 */
open class RoundedTextButton protected constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @LayoutRes layoutResId: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The public constructors use the plain layout; the protected one lets a subclass swap it.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, R.layout.layout_rounded_text_button)

    private val content by bind<TextView>(R.id.rounded_text_button_text)

    init {
        // Inflation comes first because the next lines read the label from the inflated layout.
        View.inflate(context, layoutResId, this)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.RoundedTextButton).apply {
                // A missing text attribute gives an empty label.
                content.text = getText(R.styleable.RoundedTextButton_android_text) ?: ""
                // The typed array is recycled once the text has been copied.
                recycle()
            }
        }
    }

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }
}
