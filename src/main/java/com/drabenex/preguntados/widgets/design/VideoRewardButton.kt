/*
 * Compound button with a label, an icon and a progress bar. showLoading and hideLoading swap the
 * icon for the spinner and change the enabled state, which drawableStateChanged copies onto the
 * label and the inner button.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R

class VideoRewardButton : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_button_video_reward, this, true)
    }

    private val textView: TextView by bind(R.id.text)
    private val icon: ImageView by bind(R.id.icon)
    private val loading: ProgressBar by bind(R.id.loading)
    private val button: Button by bind(R.id.button)

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        textView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    var text: String
        get() = textView.text.toString().trim()
        set(value) {
            textView.text = " $value "
        }

    /**
     * The parameter shadows the property, hence this.isEnabled. INVISIBLE rather than GONE keeps
     * the hidden view's space, so the button keeps its size while swapping.
     */
    fun hideLoading(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        icon.visibility = View.VISIBLE
        loading.visibility = View.INVISIBLE
    }

    /**
     * This disables the button for the whole load. Only hideLoading turns it back on, with the
     * enabled state the caller passes.
     */
    fun showLoading() {
        isEnabled = false
        icon.visibility = View.INVISIBLE
        loading.visibility = View.VISIBLE
    }
}
