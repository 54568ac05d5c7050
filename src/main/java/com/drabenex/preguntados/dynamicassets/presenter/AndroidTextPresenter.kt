/*
 * Shows a Text by setting its text field on the wrapped TextView, replacing whatever was shown
 * before.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.widget.TextView
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text

class AndroidTextPresenter(private val textView: TextView) : TextPresenter {

    override fun showText(text: Text) {
        textView.text = text.text
    }

}
