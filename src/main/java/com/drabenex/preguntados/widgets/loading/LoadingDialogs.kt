package com.drabenex.preguntados.widgets.loading

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog

/**
 * A loading alert as an AlertDialog (trivia live v2's account screen keeps it so): the loading view, not cancelable,
 * on a transparent window, as createLoadingAlert builds it.
 */
object LoadingDialogs {
    @JvmStatic
    fun create(context: Context): AlertDialog = AlertDialog.Builder(context)
            .setView(LoadingView(context))
            .setCancelable(false)
            .create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
}
