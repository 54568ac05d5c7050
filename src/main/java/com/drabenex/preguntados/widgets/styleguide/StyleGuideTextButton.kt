/*
 * A ConstraintLayout button that reads size, colour, text and a spammable flag from XML
 * attributes, then inflates the layout chosen by the size. Once inflation finishes, it applies the
 * colour selector and the text. Click listeners are wrapped in a throttle unless the button is
 * spammable. The enabled state is mirrored onto the inner text and button views. A numeric badge
 * and a looping scale bounce can be shown or hidden.
 */
package com.drabenex.preguntados.widgets.styleguide

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R
import com.drabenex.preguntados.widgets.design.Button
import com.drabenex.preguntados.widgets.extensions.ThrottleOnClickListener
import com.drabenex.preguntados.widgets.extensions.throttle

class StyleGuideTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in readAttributes, which runs only when attrs is non-null, and read in
     * onFinishInflate.
     */
    private lateinit var buttonText: String
    /**
     * When true, click listeners are passed through without throttling.
     */
    private var spammable = false

    /**
     * These ids must exist in both size layouts, since either one may be inflated.
     */
    private val textView: StyleGuideTextView by bind(R.id.text)
    private val button: Button by bind(R.id.button)
    private val badgeView: View by bind(R.id.button_badge_layout_container)
    private val badgeTextView: TextView by bind(R.id.badge_text)

    /**
     * Defaults apply when attrs is null or an attribute is missing.
     */
    private var color: Color = Color.AQUA
    private var size: ButtonSizeType = ButtonSizeType.BIG

    /**
     * The small button shrinks to 80% during the bounce and the big one to 90%.
     */
    private val bounceSmallButtonMinScale = 0.8F
    private val bounceBigButtonMinScale = 0.9F

    init {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        // This must come after readAttributes, because size selects the layout resource.
        inflate(context, size.layoutResId, this)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Copying the enabled state lets the inner views' selectors show disabled styling.
        textView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    /**
     * The setter pads the text with one space on each side, and the getter trims it back, so
     * "Play" is stored as " Play " and read as "Play".
     */
    var text: String
        get() = textView.text.toString().trim()
        set(value) {
            textView.text = " $value "
        }

    fun hideBadge() {
        badgeView.visibility = View.GONE
    }

    fun hideBounce() {
        clearAnimation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        button.background = context.getDrawable(color.selectorId)
        text = buttonText
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(throttleListener(listener))
    }

    fun showBadge(badgeValue: Int) {
        badgeView.visibility = View.VISIBLE
        badgeTextView.text = badgeValue.toString()
    }

    fun showBounce() {
        // The bounce repeats forever until hideBounce clears it.
        when (size) {
            ButtonSizeType.SMALL -> startAnimation(createBounceAnimation(bounceSmallButtonMinScale))
            ButtonSizeType.BIG -> startAnimation(createBounceAnimation(bounceBigButtonMinScale))
            else -> Unit
        }
    }

    private fun throttleListener(user: OnClickListener?): OnClickListener? {
        return when {
            // A listener that is already a ThrottleOnClickListener is not wrapped again, so
            // throttling never stacks.
            user != null && user.shouldThrottle() -> user.throttle()
            else                                  -> user
        }
    }

    private fun OnClickListener.shouldThrottle() = !spammable && this !is ThrottleOnClickListener

    private fun createBounceAnimation(minScale: Float): Animation {
        // Scales between full size and minScale around the view centre, taking 400 ms each way and
        // reversing endlessly; fillAfter keeps the last scale.
        return ScaleAnimation(1F, minScale, 1F, minScale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StyleGuideTextButton)
        size = ButtonSizeType.fromAttrId(array.readButtonSize())
        color = Color.fromAttrId(array.readButtonColor())
        buttonText = array.readButtonText()
        spammable = array.readSpammable()
        // The TypedArray is recycled only after all four values are read.
        array.recycle()
    }

    /**
     * Integer attributes are read as enum ordinals, so the XML enum values must follow the
     * declaration order.
     */
    private fun TypedArray.readButtonSize() =
        getInt(R.styleable.StyleGuideTextButton_style_guide_button_size, ButtonSizeType.BIG.ordinal)

    private fun TypedArray.readButtonColor() =
        getInt(R.styleable.StyleGuideTextButton_style_guide_button_color, Color.AQUA.ordinal)

    private fun TypedArray.readButtonText() =
        getString(R.styleable.StyleGuideTextButton_style_guide_button_text) ?: ""

    private fun TypedArray.readSpammable() =
        getBoolean(R.styleable.StyleGuideTextButton_style_guide_spammable, false)

    enum class ButtonSizeType(@LayoutRes val layoutResId: Int) {
        SMALL(R.layout.layout_text_button_small),
        BIG(R.layout.layout_text_button_big);

        companion object {
            /**
             * The index is used directly: 0 gives SMALL and 1 gives BIG, and any other value
             * throws ArrayIndexOutOfBoundsException.
             */
            fun fromAttrId(attrId: Int) = values()[attrId]
        }
    }

    private enum class Color(@DrawableRes val selectorId: Int) {
        AQUA(selectorId = R.drawable.selector_design_button_aqua),
        RED(selectorId = R.drawable.selector_design_button_red),
        ORANGE(selectorId = R.drawable.selector_design_button_orange);

        companion object {
            /**
             * 0 gives AQUA, 1 gives RED and 2 gives ORANGE; any other index throws.
             */
            fun fromAttrId(attrId: Int) = values()[attrId]
        }
    }
}
