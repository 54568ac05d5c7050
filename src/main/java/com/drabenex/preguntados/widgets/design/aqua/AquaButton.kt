/*
 * Builds a text button whose size variant chooses which of three layouts is inflated. The label is
 * read from XML before inflation and written into the inflated text view in onFinishInflate.
 * Enabled state is mirrored onto the inner text and button views. showBounce and hideBounce start
 * and stop an endless pulsing scale animation on the whole view.
 */
package com.drabenex.preguntados.widgets.design.aqua

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R
import com.drabenex.preguntados.widgets.design.Button
import com.drabenex.preguntados.widgets.design.DesignTextView

class AquaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: DesignTextView by bind(R.id.text)
    private val button: Button by bind(R.id.button)

    private var textSizeType: Type = Type.MEDIUM
    /**
     * Holds the XML label until onFinishInflate copies it into textView; it is assigned only when
     * attrs is non-null.
     */
    private lateinit var buttonText: String

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AquaButton)
            // The stored int is used as an enum ordinal: 0 is SMALL, 1 MEDIUM, 2 BIG, and MEDIUM
            // when the attribute is absent.
            textSizeType = Type.fromAttrId(readTextSizeType(typedArray))
            buttonText = readButtonText(typedArray)
            typedArray.recycle()
        }
        // Inflation waits for the attributes because the chosen Type decides the layout.
        inflate(context, textSizeType.layoutResId, this)
    }

    private fun readButtonText(typedArray: TypedArray) =
        typedArray.getString(R.styleable.AquaButton_aqua_button_text) ?: ""

    private fun readTextSizeType(typedArray: TypedArray) = typedArray.getInt(
        R.styleable.AquaButton_aqua_button_text_size,
        Type.MEDIUM.ordinal
    )

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    fun setText(value: String) {
        // Pads the label with one space on each side; getText trims it back, so setText("Play")
        // then reads as "Play".
        textView.text = " $value "
    }

    fun getText() = textView.text.toString().trim()

    fun hideBounce() {
        clearAnimation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView.text = buttonText
    }

    fun showBounce() {
        startAnimation(createBounceAnimation())
    }

    private fun createBounceAnimation(): Animation {
        // Shrinks from full size to 90% around the view's centre, 400 ms each way, reversing
        // forever, so one shrink-and-grow pulse takes 800 ms; fillAfter holds the last frame.
        val bounce = ScaleAnimation(
            1f, 0.9f,
            1f, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        bounce.duration = 400
        bounce.interpolator = AccelerateDecelerateInterpolator()
        bounce.repeatMode = Animation.REVERSE
        bounce.repeatCount = Animation.INFINITE
        bounce.fillAfter = true
        return bounce
    }

    private enum class Type(@LayoutRes val layoutResId: Int) {
        SMALL(R.layout.layout_button_aqua_small),
        MEDIUM(R.layout.layout_button_aqua_medium),
        BIG(R.layout.layout_button_aqua_big);

        companion object {

            /**
             * Indexes values() directly, so an attribute value outside 0..2 throws
             * ArrayIndexOutOfBoundsException.
             */
            fun fromAttrId(typeAttrId: Int) = Type.values()[typeAttrId]

        }
    }

}
