/*
 * Stand-in for the PhotoView library's zoomable image view
 * com.github.chrisbanes.photoview.PhotoView (the library is not served). Only the app's view
 * bindings name it, as the type of a view in their layouts: a plain AppCompatImageView, so that
 * those layouts inflate and bind.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
