/*
 * Violet button view with an icon, a label and a progress spinner, inflated from one fixed layout.
 * The constructor reads the icon resource id and the label from XML attributes before inflating,
 * and onFinishInflate applies them to the bound children. showLoading and hideLoading swap the
 * icon for the spinner and back while toggling the enabled state, which drawableStateChanged then
 * mirrors onto the label and inner button.
 */
package com.drabenex.preguntados.widgets.design.violet

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R
import com.drabenex.preguntados.widgets.design.Button

class ImageVioletButton
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: TextView by bind(R.id.text)
    private val iconImageView: ImageView by bind(R.id.icon)
    private val loading: ProgressBar by bind(R.id.loading)
    private val button: Button by bind(R.id.button)
    // Resource id of the icon drawable, kept until onFinishInflate resolves it; also the fallback
    // when the attribute is absent.
    private var icon: Int = R.drawable.widgets_vr_icon
    private lateinit var buttonText: String

    init {
        attrs?.also {
            context.obtainStyledAttributes(it, R.styleable.ImageVioletButton).run {
                icon = readIconAttr(this)
                buttonText = readButtonTextAttr(this)
                recycle()
            }
        }
        ViewGroup.inflate(context, R.layout.layout_button_violet_image, this)
    }

    private fun readIconAttr(obtainStyledAttributes: TypedArray) =
        obtainStyledAttributes.getResourceId(R.styleable.ImageVioletButton_image_violet_button_icon, R.drawable.widgets_vr_icon)

    private fun readButtonTextAttr(obtainStyledAttributes: TypedArray) =
        obtainStyledAttributes.getString(R.styleable.ImageVioletButton_image_violet_button_text) ?: ""

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    var text: String
        set(value) {
            // The stored label gets one space on each side; the getter trims them, so writing "Go"
            // reads back "Go".
            textView.text = " $value "
        }
        get() = textView.text.toString().trim()

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView.text = buttonText
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun showLoading() {
        isEnabled = false
        // INVISIBLE rather than GONE keeps the icon's space reserved in the layout.
        iconImageView.visibility = View.INVISIBLE
        loading.visibility = View.VISIBLE
    }

    fun hideLoading(newState: Boolean) {
        // Enabled state is set to the caller's value, not restored from before showLoading.
        isEnabled = newState
        iconImageView.visibility = View.VISIBLE
        loading.visibility = View.INVISIBLE
    }
}
