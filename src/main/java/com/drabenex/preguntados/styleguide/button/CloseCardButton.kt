/*
 * A 3D-padded close button that inflates its own layout. Unless the close_spammable XML attribute
 * is true, it wraps each click listener it receives in a throttling listener. A listener that is
 * already a ThrottleOnClickListener is not wrapped again, and a null listener passes through
 * unchanged.
 */
package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.drabenex.preguntados.styleguide.R
import com.drabenex.preguntados.styleguide.extension.ThrottleOnClickListener
import com.drabenex.preguntados.styleguide.extension.throttle

class CloseCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout3D(
        context, attrs, defStyleAttr
) {

    private var spammable = false

    init {
        // Without XML attributes, spammable stays false, so listeners are throttled.
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        inflate(context, R.layout.layout_close_card_button, this)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CloseCard)
        spammable = array.readSpammable()
        array.recycle()
    }

    private fun TypedArray.readSpammable() =
        this.getBoolean(R.styleable.CloseCard_close_spammable, false)

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l.throttleIfNeeded())
    }

    private fun OnClickListener?.throttleIfNeeded() =
        when {
            // Null is passed on as is, so clearing the listener still works.
            this == null -> this
            this.shouldThrottle() -> this.throttle()
            else -> this
        }

    private fun OnClickListener.shouldThrottle() =
        !spammable && this !is ThrottleOnClickListener
}
