package com.drabenex.preguntados.pet.customization.presentation.status

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.presentation.status.StatusViewData

object ShadowBitmapFinder {

    private const val shadowImageAssetId: String = "image_1"

    fun isAShadowAsset(asset: LottieImageAsset, status: StatusViewData): Boolean {
        // Both conditions must hold: the asset's id equals "image_1", and the status is one of
        // the four shadow statuses.
        return shadowImageAssetId == asset.id && isShadowStatus(status)
    }

    fun findShadowBitmap(
        imageAsset: LottieImageAsset,
        resources: Resources,
        status: StatusViewData
    ): Bitmap? {
        // Lists the same statuses as isShadowStatus. Keep the two in step, or a matched shadow
        // asset would get no bitmap.
        return when (status) {
            StatusViewData.HAPPY -> createShadowBitmap(imageAsset, resources)
            StatusViewData.HUNGRY -> createShadowBitmap(imageAsset, resources)
            StatusViewData.STARVING -> createShadowBitmap(imageAsset, resources)
            StatusViewData.GONE -> createShadowBitmap(imageAsset, resources)
            else -> null
        }
    }

    /**
     * Decodes pet_shadow on every call, then scales it to width by height without filtering. Returns
     * null when the asset is not the shadow asset.
     */
    fun createShadowBitmap(
        imageAsset: LottieImageAsset,
        resources: Resources
    ) = BitmapFactory.decodeResource(
        resources,
        R.drawable.pet_shadow
    ).let {
        if (imageAsset.id == shadowImageAssetId) {
            Bitmap.createScaledBitmap(
                it,
                imageAsset.width,
                imageAsset.height,
                false
            )
        } else {
            null
        }
    }

    fun isShadowStatus(data: StatusViewData): Boolean {
        return when (data) {
            StatusViewData.HAPPY -> true
            StatusViewData.HUNGRY -> true
            StatusViewData.STARVING -> true
            StatusViewData.GONE -> true
            else -> false
        }
    }

}
