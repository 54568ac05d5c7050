package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.drabenex.preguntados.styleguide.R
import com.drabenex.preguntados.styleguide.text.TextView
import java.util.Locale

/**
 * Locale.ROOT keeps the result the same whatever the device language. "hELLO" becomes "Hello", and
 * an empty string is returned unchanged.
 */
fun String.capitalizeText() =
    if (this.isNotEmpty()){
        this[0].toString().uppercase(Locale.ROOT) + this.substring(1).lowercase(Locale.ROOT)
    } else {
        this
    }

/**
 * Style-guide button: a 3D-padded container whose label is a style-guide TextView centred inside
 * it. The label comes from android:text in XML or from [text]; a press or a disabled state reaches
 * the label through the duplicated parent state.
 */
open class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout3D(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply {
        id = generateViewId()
        isDuplicateParentStateEnabled = true
        gravity = Gravity.CENTER
    }

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.TextButton).apply {
                text = getText(R.styleable.TextButton_android_text) ?: ""
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
    }

    /**
     * Shrinks to 90% about the centre and back, 400 ms each way, until [hideBounce].
     */
    fun showBounce() {
        startAnimation(ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            fillAfter = true
        })
    }

    fun hideBounce() {
        clearAnimation()
    }
}
