package com.drabenex.preguntados.styleguide.clock

import android.content.Context
import android.util.AttributeSet

/**
 * The style guide's countdown clock under the name that the screens import: the design clock
 * (size, animation and background colour attributes, setRemainingSeconds) does the work.
 */
open class ClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.drabenex.preguntados.widgets.design.time.ClockView(context, attrs, defStyleAttr)
