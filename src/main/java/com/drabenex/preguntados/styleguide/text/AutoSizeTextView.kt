package com.drabenex.preguntados.styleguide.text

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat

/**
 * The style guide's [TextView] whose text shrinks uniformly to fit the view's bounds.
 */
open class AutoSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
