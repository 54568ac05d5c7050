/*
 * Declares two ways to get a bitmap: synchronously from a drawable resource, or by suspending for
 * a remote image with that resource as fallback.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

interface BitmapPresenter {

    fun getDefaultBitmap(@DrawableRes defaultRemoteImage : Int) : Bitmap
    suspend fun getRemoteBitmap(imageUrl : String, @DrawableRes defaultRemoteImage: Int, imageId : String) : Bitmap
}
