/*
 * Wraps an inner edit field in a layout and exposes its text, hint, length limit and three
 * callbacks. The init block reads the hint and max length from XML attributes, inflates the
 * layout, and only then wires the inner field, so those values must be read before setUpEditText
 * runs. Text change, editor action and keyboard close events are passed on through lambda
 * properties. Each handler reads the current property when it fires, so callers can replace a
 * listener at any time.
 */
package com.drabenex.preguntados.styleguide.text.edit

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.R

class StyleGuideEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val editText: KeyboardCloseAwareEditText by bind(R.id.input_text_edit_text)

    /**
     * The getter trims whitespace, so a field holding "  ab " returns "ab", but the setter stores
     * its value untrimmed.
     */
    var text: String
        get() = editText.text.toString().trim()
        set(value) {
            editText.setText(value)
        }

    var textChangeListener: (String) -> Unit = {}

    var editorActionListener: (Int) -> Boolean = { false }

    var onKeyboardClose: () -> Unit = {}

    private var hintText: String = ""
    /**
     * This default of 30 applies when no attributes are given or the attribute is missing.
     */
    private var maxLength: Int = 30

    private fun readHintText(array: TypedArray) =
        array.getString(R.styleable.StyleGuideEditText_style_guide_edit_hint) ?: ""

    private fun readMaxLength(array: TypedArray) =
        array.getInteger(R.styleable.StyleGuideEditText_style_guide_max_length, 30)

    private fun setUpEditText() {
        editText.hint = hintText
        // Assigning filters replaces any input filters set in the inflated layout.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Fires on every edit with the untrimmed text, unlike the text getter.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = textChangeListener.invoke(s.toString())
        })
        editText.setOnEditorActionListener { _, actionId, _ ->
            editorActionListener.invoke(actionId)
        }
        editText.onKeyboardClose = {
            onKeyboardClose.invoke()
        }
    }

    init {
        attrs?.let {
            val styleGuideEditText =
                context.obtainStyledAttributes(attrs, R.styleable.StyleGuideEditText)
            hintText = readHintText(styleGuideEditText)
            maxLength = readMaxLength(styleGuideEditText)
            styleGuideEditText.recycle()
        }
        inflate(context, R.layout.layout_style_guide_edit_text, this)
        setUpEditText()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Keeps the inner field's enabled state in step with this layout, since changing isEnabled
        // triggers a drawable state refresh.
        editText.isEnabled = isEnabled
    }

}
