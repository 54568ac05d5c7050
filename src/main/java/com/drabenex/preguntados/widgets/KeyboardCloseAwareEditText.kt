package com.drabenex.preguntados.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

/**
 * Calls onKeyboardClose when the back key is released while this field has focus. The key is seen
 * in onKeyPreIme, before the input method handles it, and is still passed on to super.
 */
class KeyboardCloseAwareEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = androidx.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyle) {

    var onKeyboardClose: () -> Unit = { }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // The callback runs whether or not a keyboard is actually showing, and its result does
            // not change the return value.
            onKeyboardClose()
        }
        return super.onKeyPreIme(keyCode, event)
    }

}
