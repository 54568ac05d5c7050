/*
 * Pairs an error code with callbacks for the dialog's show and button click. The Fatal or NonFatal
 * subtype decides whether the click also finishes the activity, and both callbacks default to
 * no-ops.
 */
package com.drabenex.preguntados.error

import android.content.Context

sealed class ErrorMessage(
        val code: Long,
        val onShow: (Context) -> Unit = { },
        val onButtonClick: (Context) -> Unit = { }
) {
    class Fatal(
            code: Long,
            onShow: (Context) -> Unit = { },
            onButtonClick: (Context) -> Unit = { }
    ) : ErrorMessage(code, onShow, onButtonClick)

    class NonFatal(
            code: Long,
            onShow: (Context) -> Unit = { },
            onButtonClick: (Context) -> Unit = { }
    ) : ErrorMessage(code, onShow, onButtonClick)
}
