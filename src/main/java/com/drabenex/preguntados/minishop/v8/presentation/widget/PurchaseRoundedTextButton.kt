/*
 * Inflates the styleguide rounded text button into this ConstraintLayout and restyles its inner
 * TextView with the minishop purchase background and text colour. Click, enabled and text calls go
 * to that inner TextView instead of the container.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.R

class PurchaseRoundedTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val content by bind<TextView>(R.id.rounded_text_button_text)

    init {
        // Inflation runs before content is styled so that the inner TextView already exists under
        // this layout.
        View.inflate(context, R.layout.layout_rounded_text_button, this)
        content.setBackgroundResource(com.drabenex.preguntados.minishop.R.drawable.purchase_background_rounded_text_button)
        content.setTextColor(ContextCompat.getColor(context, com.drabenex.preguntados.minishop.R.color.on_primary))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener receives the inner TextView as v, not this layout, and the container itself
        // gets no listener.
        content.setOnClickListener { v ->
            l?.onClick(v)
        }
    }

    /**
     * super is not called, so the container's own enabled state stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        content.isEnabled = enabled
    }

    fun setText(text: String) {
        content.text = text
    }
}
