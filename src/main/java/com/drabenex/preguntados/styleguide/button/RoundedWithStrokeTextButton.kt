package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.util.AttributeSet
import com.drabenex.preguntados.styleguide.R

/**
 * The outlined form of [RoundedTextButton]: the same label on a white background with a stroke.
 */
open class RoundedWithStrokeTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedTextButton(context, attrs, defStyleAttr, R.layout.layout_rounded_with_stroke_text_button)
