/*
 * Helpers for the ranking score animation: render a view into a bitmap, resize a bitmap to a
 * Lottie image asset, and run an action when a Lottie animation ends.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset

internal fun View.captureViewBitmap(
    width: Int,
    height: Int
): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // For a view not yet laid out, left and top are 0, so this gives it exactly width by height
    // pixels before drawing.
    this.layout(left, top, width, height)
    this.draw(canvas)
    return bitmap
}

internal fun Bitmap.scaleBitmap(asset: LottieImageAsset) = Bitmap.createScaledBitmap(
    this,
    asset.width,
    asset.height,
    true
)

internal fun LottieAnimationView.attachAnimationEndAction(action: () -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        // Only the end event runs the action; the listener stays attached until the caller removes
        // it.
        override fun onAnimationEnd(animation: Animator) = action()
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    })
}
