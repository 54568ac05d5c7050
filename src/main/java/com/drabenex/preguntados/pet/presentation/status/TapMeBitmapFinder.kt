/*
 * Gives the tap-me icon for the image_0 asset while the pet status is ARRIVED, scaled to the asset
 * size.
 */
package com.drabenex.preguntados.pet.presentation.status

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.preguntados.resources.R

object TapMeBitmapFinder {

    private const val tapMeImageAssetId = "image_0"

    fun decodeTapMeBitmap(asset: LottieImageAsset, resources: Resources): Bitmap? {
        // Decoded on every call, before the id is checked; a non-matching id returns null.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_tap_me_icon)

        return if (asset.id == tapMeImageAssetId) {
            Bitmap.createScaledBitmap(
                bitmap,
                asset.width,
                asset.height,
                false
            )
        } else {
            null
        }
    }

    fun findTapMeBitmap(imageAsset: LottieImageAsset, resources: Resources, status: StatusViewData): Bitmap? =
        when (status) {
            StatusViewData.ARRIVED -> decodeTapMeBitmap(imageAsset, resources)
            else -> null
        }

    /**
     * Uses the same id check as decodeTapMeBitmap, plus the ARRIVED status that findTapMeBitmap
     * requires.
     */
    fun isATapMeAsset(asset: LottieImageAsset, status: StatusViewData) = tapMeImageAssetId == asset.id
            && status == StatusViewData.ARRIVED

}
