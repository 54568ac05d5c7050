/*
 * Supplies the level base image for a pet animation's image_0 asset, only for statuses that show a
 * level, by decoding one drawable per level and scaling it to the asset size.
 */
package com.drabenex.preguntados.pet.presentation.status

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.preguntados.pet.R

object LevelItemBitmapFinder {

    private const val levelImageAssetId = "image_0"

    fun isLevelStatus(data: StatusViewData): Boolean =
        when (data) {
            StatusViewData.HAPPY, StatusViewData.HUNGRY, StatusViewData.STARVING, StatusViewData.GONE -> true
            else -> false
        }

    /**
     * Level 1 has no image; levels 2 through 8 pick their own drawable, and every other value,
     * such as 0, negatives or 12, uses the level 9 drawable.
     */
    fun decodeLevelBitmap(level: Int, resources: Resources): Bitmap? =
        when (level) {
            1 -> null // no base bitmap for level 1
            2 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_2)
            3 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_3)
            4 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_4)
            5 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_5)
            6 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_6)
            7 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_7)
            8 -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_8)
            else -> BitmapFactory.decodeResource(resources, R.drawable.pet_base_level_9)
        }

    fun findLevelBitmap(asset: LottieImageAsset, resources: Resources, level: Int?): Bitmap? {
        // A null level becomes 0 and so, through the else branch, decodes the level 9 image; only
        // level 1 returns null here.
        val bitmap = decodeLevelBitmap(level ?: 0, resources) ?: return null

        // Scaled to the asset's own width and height without filtering; any other asset id yields
        // null.
        return if (asset.id == levelImageAssetId) {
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

    fun isALevelAsset(asset: LottieImageAsset, status: StatusViewData) = levelImageAssetId == asset.id
            && isLevelStatus(status)

}
