/*
 * Builds an icon-and-text button whose size variant picks one of three layouts. Icons, label,
 * optional start label, size and a spammable flag are read from XML before inflation. Enabled
 * state drives the inner views, swaps between the normal and disabled icon, and stops the bounce
 * when disabled. Click listeners go through throttle() unless the button is spammable. After
 * startText is set, each layout pass of the start label copies its text size onto the main label.
 */
package com.drabenex.preguntados.widgets.design.aqua

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R
import com.drabenex.preguntados.widgets.design.Button
import com.drabenex.preguntados.widgets.design.DesignTextView
import com.drabenex.preguntados.widgets.extensions.ThrottleOnClickListener
import com.drabenex.preguntados.widgets.extensions.throttle

class ImageAquaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: DesignTextView by bind(R.id.text)
    private val startTextView: DesignTextView by bind(R.id.start_text)
    private val iconImageView: ImageView by bind(R.id.icon)
    private val button: Button by bind(R.id.button)

    /**
     * Defaults used when attributes are absent; setIcon replaces icon at runtime.
     */
    private var icon = R.drawable.widgets_credits_icon
    private var disabledIcon = R.drawable.widgets_credits_disabled_icon
    private var textSizeType: Type = Type.MEDIUM
    private lateinit var buttonText: String
    /**
     * Null means no start label, and onFinishInflate then leaves the start view as the layout
     * defines it.
     */
    private var startButtonText: String? = null
    /**
     * When true, click listeners are registered exactly as given.
     */
    private var spammable: Boolean = false
    /**
     * Kept in a field so the same instance can be removed before it is added again in the
     * startText setter.
     */
    private val startTextLayoutListener =
        View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            updateStartTextSize((view as TextView).textSize)
        }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ImageAquaButton)
            icon = readIcon(typedArray)
            disabledIcon = readDisabledIcon(typedArray)
            buttonText = readButtonText(typedArray)
            startButtonText = readStartButtonText(typedArray)
            textSizeType = Type.fromAttrId(readTextSizeType(typedArray))
            spammable = readSpammable(typedArray)
            typedArray.recycle()
        }
        // Inflation waits for the attributes because textSizeType decides which layout is used.
        inflate(context, textSizeType.layoutResId, this)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // A null listener stays null. A spammable button, or a listener that is already a
        // ThrottleOnClickListener, keeps the listener as is, so it is never wrapped twice. Any
        // other listener is replaced by its throttle() result.
        super.setOnClickListener(l?.takeIf { shouldThrottle(it) }?.throttle() ?: l)
    }

    private fun shouldThrottle(listener: OnClickListener) =
        !spammable && listener !is ThrottleOnClickListener

    private fun readSpammable(typedArray: TypedArray) =
        typedArray.getBoolean(R.styleable.ImageAquaButton_image_aqua_button_spammable, false)

    private fun readDisabledIcon(typedArray: TypedArray) = typedArray.getResourceId(
        R.styleable.ImageAquaButton_image_aqua_button_icon_disabled,
        R.drawable.widgets_credits_disabled_icon
    )

    private fun readIcon(typedArray: TypedArray) = typedArray.getResourceId(
        R.styleable.ImageAquaButton_image_aqua_button_icon,
        R.drawable.widgets_credits_icon
    )

    private fun readStartButtonText(typedArray: TypedArray) =
        typedArray.getString(R.styleable.ImageAquaButton_image_aqua_button_start_text)

    private fun readButtonText(typedArray: TypedArray) =
        typedArray.getString(R.styleable.ImageAquaButton_image_aqua_button_text) ?: ""

    private fun readTextSizeType(typedArray: TypedArray) = typedArray.getInt(
        R.styleable.ImageAquaButton_image_aqua_button_text_size,
        Type.MEDIUM.ordinal
    )

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textView.isEnabled = isEnabled
        startTextView.isEnabled = isEnabled
        button.isEnabled = isEnabled

        // Disabling stops a running bounce; enabling again does not restart it.
        if (!isEnabled) {
            hideBounce()
        }

        // Runs on every state change, so the icon shown follows the state: icon or
        // disabledIcon.
        updateIcon()
    }

    private fun updateIcon() {
        iconImageView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isEnabled) icon else disabledIcon
            )
        )
    }

    fun setText(value: String) {
        textView.text = " $value "
    }

    fun getText() = textView.text.toString().trim()

    var startText: String
        get() = startTextView.text.toString().trim()
        set(value) {
            // Pads the start label with spaces and makes it visible; the getter trims the padding
            // away.
            startTextView.text = " $value "
            startTextView.visibility = View.VISIBLE
            // Removing first keeps one registration however often startText is set.
            startTextView.removeOnLayoutChangeListener(startTextLayoutListener)
            startTextView.addOnLayoutChangeListener(startTextLayoutListener)
        }

    /**
     * If the start label lays out at 42 px and the main label is 48 px, the main label becomes 42
     * px; equal sizes skip the call. The size is in pixels, so it is set with COMPLEX_UNIT_PX,
     * since another unit would scale it again.
     */
    private fun updateStartTextSize(newTextSize: Float) {
        if (newTextSize != textView.textSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
        }
    }

    fun hideBounce() {
        clearAnimation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView.text = buttonText
        // Shows the icon matching the initial enabled state right after inflation.
        updateIcon()
        // Unlike the startText setter, the XML start label gets no space padding and no size-sync
        // listener.
        startButtonText?.let {
            startTextView.text = it
            startTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the enabled icon and shows it at once, even while disabled; the next drawable state
     * change reapplies disabledIcon if the button is still disabled.
     */
    fun setIcon(@DrawableRes drawable: Int) {
        icon = drawable
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }

    fun showBounce() {
        startAnimation(createBounceAnimation())
    }

    private fun createBounceAnimation(): Animation {
        // The same pulse as in AquaButton: 100% down to 90% around the centre, 400 ms each way,
        // repeating until hideBounce clears it.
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
        SMALL(R.layout.layout_button_aqua_image_small),
        MEDIUM(R.layout.layout_button_aqua_image_medium),
        BIG(R.layout.layout_button_aqua_image_big);

        companion object {
            fun fromAttrId(typeAttrId: Int) = values()[typeAttrId]
        }
    }

}
