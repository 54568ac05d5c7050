/*
 * Declares showing either a fallback drawable resource or a remote image carrying an id for
 * tracking.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import androidx.annotation.DrawableRes

interface ImagePresenter {

    fun showDefaultImage(@DrawableRes defaultRemoteImage : Int)
    fun showRemoteImage(imageUrl : String, @DrawableRes defaultRemoteImage: Int, imageId : String)
}
