package com.drabenex.preguntados.styleguide.text.edit

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

internal class KeyboardCloseAwareEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr
                .editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onKeyboardClose: () -> Unit = {}

    // A released back key seen before the IME handles it means the keyboard is being closed
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardClose.invoke()
        }
        // Passing the event on to super keeps the default back handling, so the callback only
        // observes the keyboard closing and never consumes the key.
        return super.onKeyPreIme(keyCode, event)
    }
}
