/*
 * Compound red button whose size variant and label come from XML attributes. The constructor reads
 * both and inflates the matching layout into itself, then onFinishInflate writes the label into
 * the inflated text view. Enabled state is pushed to the children whenever the drawable state
 * changes, and the text property pads on write and trims on read.
 */
package com.drabenex.preguntados.widgets.design.red

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R
import com.drabenex.preguntados.widgets.design.Button
import com.drabenex.preguntados.widgets.design.DesignTextView

class RedButton
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: DesignTextView by bind(R.id.text)
    private val button: Button by bind(R.id.button)
    private var textSizeType: Type = Type.MEDIUM
    private lateinit var buttonText: String

    init {
        attrs?.also {
            context.obtainStyledAttributes(it, R.styleable.RedButton).run {
                // The integer attribute indexes Type's declaration order, so 0 is SMALL, 1 MEDIUM
                // and 2 BIG; when absent it defaults to MEDIUM.ordinal, which is 1.
                textSizeType = Type.fromAttrId(readTextSizeAttr(this))
                buttonText = readButtonText(this)
                recycle()
            }
        }
        // Runs after the attributes are read because the size variant decides which layout is
        // inflated.
        ViewGroup.inflate(context, textSizeType.layoutResId, this)
    }

    private fun readButtonText(obtainStyledAttributes: TypedArray) =
        obtainStyledAttributes.getString(R.styleable.RedButton_red_button_text) ?: ""

    private fun readTextSizeAttr(obtainStyledAttributes: TypedArray) =
        obtainStyledAttributes.getInt(R.styleable.RedButton_red_button_text_size, Type.MEDIUM.ordinal)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    // Setting "Play" stores " Play "; reading trims it back to "Play".
    var text: String
        set(value) {
            textView.text = " $value "
        }
        get() = textView.text.toString().trim()

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView.text = buttonText
    }


    private enum class Type(@LayoutRes val layoutResId: Int) {
        SMALL(R.layout.layout_button_red_small),
        MEDIUM(R.layout.layout_button_red_medium),
        BIG(R.layout.layout_button_red_big);

        companion object {
            fun fromAttrId(attrId: Int) = values()[attrId]
        }
    }
}
