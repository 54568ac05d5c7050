package com.drabenex.preguntados.ranking.v4.presentation.animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View

import com.airbnb.lottie.LottieImageAsset

fun View.getDrawnBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Lays the view out at its current bounds before drawing. createBitmap throws if the width or
    // height is zero, so the view must already be measured.
    this.layout(this.left, this.top, this.right, this.bottom)
    this.draw(canvas)
    return bitmap
}

fun Bitmap.scaleFor(lottie: LottieImageAsset): Bitmap {
    // Stretches to exactly lottie.width by lottie.height and ignores the aspect ratio. Filtering
    // smooths the resampled pixels.
    return Bitmap.createScaledBitmap(this, lottie.width, lottie.height, true)
}

fun Bitmap.scaleKeepingAspectRatioFor(lottie: LottieImageAsset): Bitmap {
    // The scale factor comes from lottie.width alone. For example, a 200x100 bitmap with lottie.width
    // = 400 gives scale 2 and a 400x200 image, centred in a lottie.width by lottie.height result.
    val scaledWidth = lottie.width * 1F
    val scale = scaledWidth / this.width.toFloat()
    val scaledHeight = this.height.toFloat() * scale
    val adjustedWidth = scaledWidth.toInt()
    // toInt truncates, so fractional heights round down.
    val adjustedHeight = scaledHeight.toInt()
    val bitmap = Bitmap.createBitmap(lottie.width, lottie.height, Bitmap.Config.ARGB_8888)

    val scaleBitmapDx = (lottie.width - scaledWidth) / 2F
    val scaleBitmapDy = (lottie.height - scaledHeight) / 2F
    val matrix = Matrix()
    matrix.postTranslate(scaleBitmapDx, scaleBitmapDy)

    val scaledBitmap = Bitmap.createScaledBitmap(this, adjustedWidth, adjustedHeight, true)

    val canvas = Canvas()
    canvas.setBitmap(bitmap)
    val paint = Paint()
    paint.isFilterBitmap = true
    canvas.drawBitmap(scaledBitmap, matrix, paint)
    return bitmap
}
