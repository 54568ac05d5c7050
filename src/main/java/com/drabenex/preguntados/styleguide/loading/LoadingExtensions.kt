/*
 * Shows a full-size LoadingView either inside a container or in a dialog that cannot be cancelled.
 * addLoadingViewTo tags its view with R.id.loading_view, and removeLoadingViewFrom uses that id to
 * find the view again.
 */
package com.drabenex.preguntados.styleguide.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.styleguide.R

/**
 * Builds a new MATCH_PARENT by MATCH_PARENT params object on every read.
 */
val layoutParams: ViewGroup.LayoutParams
    get() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

fun addLoadingViewTo(container: ViewGroup) {
    container.addView(
        createLoadingView(container.context),
        layoutParams
    )
}

fun removeLoadingViewFrom(container: ViewGroup) {
    // Removes at most one view per call, so if addLoadingViewTo ran twice, two calls are needed.
    container.findViewById<View>(R.id.loading_view)?.let {
        container.removeView(it)
    }
}

private fun createLoadingView(context: Context): LoadingView {
    return LoadingView(context).apply {
        id = R.id.loading_view
        setBackgroundColor(ContextCompat.getColor(context, R.color.loading_background_color))
    }
}

fun createLoadingAlert(context: Context) : Dialog {
    val loadingView = LoadingView(context)
    return ImmersiveAlertDialog(context, R.style.Theme_AlertBaseDialog).apply{
        setContentView(loadingView)
        // Back presses and outside taps do not dismiss this dialog, so the caller must dismiss it.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }
}
