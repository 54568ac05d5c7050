/*
 * Picks a replacement bitmap for a Lottie image asset by asking each finder in turn; the first one
 * that claims the asset supplies the image, or null is returned if none does.
 */
package com.drabenex.preguntados.pet.presentation.status

import android.content.res.Resources
import android.graphics.Bitmap
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemBitmapFinder
import com.drabenex.preguntados.pet.customization.presentation.status.ShadowBitmapFinder

fun LottieImageAsset.itemBitmap(
    resources: Resources,
    status: StatusViewData,
    level: Int?,
    equippedItems: List<EquippedItem>? = null
): Bitmap? {
    return when {
        TapMeBitmapFinder.isATapMeAsset(this, status) -> TapMeBitmapFinder.findTapMeBitmap(
            this,
            resources,
            status
        )
        // Shares the image_0 id with tap-me, but the two need different statuses, so at most one
        // of them claims the asset.
        LevelItemBitmapFinder.isALevelAsset(this, status) ->
            LevelItemBitmapFinder.findLevelBitmap(this, resources, level)
        ShadowBitmapFinder.isAShadowAsset(this, status) ->
            ShadowBitmapFinder.findShadowBitmap(this, resources, status)
        // Equipped items are consulted only when a list is given; the parameter defaults to null.
        equippedItems != null && EquippedItemBitmapFinder.isAnEquippedItemAsset(this) ->
            EquippedItemBitmapFinder.findEquippedItemBitmap(this, resources ,equippedItems)
        else -> null
    }
}
