/*
 * A reward button that inflates its own layout and takes its text and text size from XML
 * attributes. On every drawable-state change it copies its enabled state onto the inner text and
 * 3D button. While loading, it swaps the icon for a progress bar. Text set in XML is applied in
 * onFinishInflate. setText pads the value with a space on each side, and getText trims those
 * spaces off.
 */
package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.R
import com.drabenex.preguntados.styleguide.text.TextView

class VideoRewardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Assigned only when XML attributes are present; onFinishInflate reads it.
     */
    private lateinit var buttonText: String
    /**
     * The dimen float is scaled by screen density into pixels to match the COMPLEX_UNIT_PX call in
     * init; for example, 16 at density 2 gives 32 px.
     */
    private var buttonTextSize: Float =
            ResourcesCompat.getFloat(resources, R.dimen.video_reward_button_size_default) * resources.displayMetrics.density

    private val textView: TextView by bind(R.id.text)
    private val iconImageView: ImageView by bind(R.id.icon)
    private val loading: ProgressBar by bind(R.id.loading)
    private val button: ConstraintLayout3D by bind(R.id.button)

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.VideoRewardButton)
            buttonText = array.readButtonText()
            buttonTextSize = array.readButtonTextSize()
            array.recycle()
        }
        inflate(context, R.layout.layout_video_reward_button, this)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
    }

    private fun TypedArray.readButtonText(): String =
            this.getString(R.styleable.VideoRewardButton_video_reward_button_text).orEmpty()

    private fun TypedArray.readButtonTextSize(): Float =
            this.getDimension(
                    R.styleable.VideoRewardButton_video_reward_button_text_size,
                    ResourcesCompat.getFloat(resources, R.dimen.video_reward_button_size_default) * resources.displayMetrics.density
            )

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView.text = buttonText
    }

    fun setText(value: String) {
        textView.text = " $value "
    }

    fun getText(): String = textView.text.trim().toString()

    fun showLoading() {
        // Setting enabled refreshes the drawable state, so drawableStateChanged also disables the
        // inner text and button.
        isEnabled = false
        iconImageView.visibility = View.INVISIBLE
        loading.visibility = View.VISIBLE
    }

    fun hideLoading(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        iconImageView.visibility = View.VISIBLE
        loading.visibility = View.INVISIBLE
    }
}
