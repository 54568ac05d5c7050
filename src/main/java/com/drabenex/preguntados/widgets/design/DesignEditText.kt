/*
 * Wraps an inner text field in a compound layout and exposes its text, enabled state and events
 * through plain lambdas. Hint and maximum length are read from XML attributes in init, before the
 * child layout is inflated. They are applied, together with all listener wiring, in
 * onFinishInflate, which Android calls when the view comes from an XML layout.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.KeyboardCloseAwareEditText
import com.drabenex.preguntados.widgets.R
import kotlin.text.trim

class DesignEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val editText: KeyboardCloseAwareEditText by bind(R.id.input_text_edit_text)

    /**
     * Each listener is read when its event fires, so replacing one after inflation takes effect at
     * once.
     */
    var textChangeListener: (String) -> Unit = {}
    var editorActionListener: (Int) -> Boolean = { false }
    var onKeyboardClose: () -> Unit = {}

    private var hintText: String = ""
    private var maxLength: Int = 30

    init {
        // With no attributes the defaults of an empty hint and 30 characters stay.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DesignEditText)
            hintText = readHintText(typedArray)
            maxLength = readMaxLength(typedArray)
            typedArray.recycle()
        }
        inflate(context, R.layout.layout_input_text, this)
    }

    private fun readHintText(typedArray: TypedArray) =
        typedArray.getString(R.styleable.DesignEditText_design_edit_hint) ?: ""

    private fun readMaxLength(typedArray: TypedArray) =
        typedArray.getInteger(R.styleable.DesignEditText_design_edit_max_length, 30)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        editText.isEnabled = isEnabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText.hint = hintText
        // Input beyond maxLength is cut off, pasted text included: with the default 30, a
        // 40-character paste keeps only its first 30.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textChangeListener(s.toString())
            }

            override fun afterTextChanged(s: Editable?) = Unit

        })
        // The Boolean from editorActionListener goes back to the field; true marks the action as
        // handled.
        editText.setOnEditorActionListener { _, actionId, _ ->
            editorActionListener(actionId)
        }
        editText.onKeyboardClose = { onKeyboardClose() }
    }

    fun setText(value: String) {
        editText.setText(value)
    }

    /**
     * Surrounding whitespace is dropped, so "  abc " reads back as "abc".
     */
    fun getText() = editText.text.toString().trim()
}
