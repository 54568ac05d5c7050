package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.util.AttributeSet
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton

/**
 * The style guide's circular button (close, info, help, upgrade) under the name that most screens
 * import: [StyleGuideCircularButton] does the work and reads the same attributes.
 */
open class CircularButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyleGuideCircularButton(context, attrs, defStyleAttr)
