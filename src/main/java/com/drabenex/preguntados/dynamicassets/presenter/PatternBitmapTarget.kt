/*
 * Receives Glide's loaded bitmap and wraps it in a BitmapDrawable built with the view's resources,
 * so the drawable's density matches the display.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

// Shows the bitmap as a repeated tile background of the image view
class PatternBitmapTarget(imageView: ImageView) :
        BitmapImageViewTarget(imageView) {
    /**
     * The parent implementation is not called, so this target does not set the bitmap as the
     * view's image content. Only the background changes.
     */
    public override fun onResourceReady(
            resource: Bitmap, transition: Transition<in Bitmap>?) {
        val context = view.context
        val drawable = BitmapDrawable(context.resources, resource)
        drawable.setTileModeX(Shader.TileMode.REPEAT)
        drawable.setTileModeY(Shader.TileMode.REPEAT)

        view.scaleType = ImageView.ScaleType.FIT_XY
        view.background = drawable
    }
}
