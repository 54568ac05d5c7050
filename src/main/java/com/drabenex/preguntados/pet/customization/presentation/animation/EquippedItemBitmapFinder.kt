/*
 * Customizes a Lottie pet animation from a list of equipped items in two separate ways: it
 * supplies a replacement bitmap for the hat image asset, and it recolors the pet's fills from a
 * skin. On the hat path, the first HAT item's name is mapped to one of 121 drawables, which is
 * decoded and then scaled to the asset's size, but only for the asset whose id is hatImageAssetId.
 * On the skin path, the first SKIN item's name is resolved to a Skin through SkinResolver, and one
 * color callback is registered per named fill. The object holds no mutable state, and the two
 * paths share only the item list passed in.
 */
package com.drabenex.preguntados.pet.customization.presentation.animation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieProperty
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Holds no mutable state, so every result depends only on the arguments and the app's resources.
 */
object EquippedItemBitmapFinder {

    /**
     * Used in both findEquippedItemBitmap and isHatFrontAsset, so those two always agree on which
     * image asset is the hat. It must equal the image asset id stored in the animation, and the
     * match is exact and case-sensitive.
     */
    private const val hatImageAssetId = "hat_front"

    /**
     * Returns null when no hat is equipped, when the hat name has no drawable in decodeHatBitmap,
     * when decoding fails, or when asset.id is not hatImageAssetId.
     */
    fun findEquippedItemBitmap(asset: LottieImageAsset, resources: Resources, equippedItems: List<EquippedItem>): Bitmap? =
        decodeHatBitmap(getHatName(equippedItems), resources)?.let {
            // Only hatImageAssetId yields a bitmap. If another replaceable asset id is added here,
            // isHatFrontAsset must be extended too, or isAnEquippedItemAsset will not report the
            // new asset.
            when (asset.id) {
                // Scaled to exactly asset.width by asset.height pixels, ignoring the drawable's aspect
                // ratio. For example, a 300x300 hat placed into a 150x120 asset is squeezed
                // vertically. With filter false, no bilinear smoothing is done. createScaledBitmap
                // throws if either size is zero or negative.
                hatImageAssetId -> Bitmap.createScaledBitmap(it, asset.width, asset.height, false)
                else -> null
            }
        }

    /**
     * A true result only means the asset is the hat slot, not that a bitmap exists. For example,
     * an asset with id "hat_front" and an empty item list gives true here, while
     * findEquippedItemBitmap returns null.
     */
    fun isAnEquippedItemAsset(asset: LottieImageAsset) = isHatFrontAsset(asset.id)

    /**
     * Registers seventeen value callbacks on the view through applySkinColors. Nothing is
     * returned, and the recoloring shows up when the view draws.
     */
    fun updatePetSkin(animationView: LottieAnimationView, equippedItems: List<EquippedItem>) {
        // The first SKIN item in list order wins and any later ones are ignored, so [skin_3,
        // skin_5] gives "skin_3". Null here means the list has no SKIN item.
        val skin = getSkinName(equippedItems)
        // Without an equipped skin the default one is used
        applySkinColors(animationView, SkinResolver.resolveSkin(skin ?: "skin_0"))
    }

    /**
     * Each fill name is tied to one Skin field by this fixed list, so renaming a fill in the
     * animation means changing its string here. The calls run in sequence, so if one color string
     * fails to parse, the exception stops the rest: the fills before it are already recolored and
     * the ones after it keep their previous colors.
     */
    private fun applySkinColors(view: LottieAnimationView, skin: Skin) {
        applyColorFilter(view, "Relleno_1", skin.body)
        applyColorFilter(view, "Relleno_2", skin.belly)
        applyColorFilter(view, "Relleno_3", skin.earInt)
        applyColorFilter(view, "Relleno_4", skin.earExt)
        applyColorFilter(view, "Relleno_5", skin.furOutline)
        applyColorFilter(view, "Relleno_6", skin.eyeStain)
        applyColorFilter(view, "Relleno_7", skin.bodyForelock)
        applyColorFilter(view, "Relleno_8", skin.chestFur)
        applyColorFilter(view, "Relleno_9", skin.mouth)
        applyColorFilter(view, "Relleno_10", skin.nose)
        applyColorFilter(view, "Relleno_11", skin.tongue)
        applyColorFilter(view, "Relleno_12", skin.teeth)
        applyColorFilter(view, "Relleno_13", skin.foot)
        applyColorFilter(view, "Relleno_14", skin.lowerFoot)
        applyColorFilter(view, "Relleno_15", skin.shadow)
        applyColorFilter(view, "Relleno_16", skin.tear)
        applyColorFilter(view, "Relleno_17", skin.extraStains)
    }

    // Sets the color of every fill named [node], at any depth of the animation
    private fun applyColorFilter(view: LottieAnimationView, node: String, @ColorHex color: String) {
        // "**" matches any number of nested layers or groups, so every fill with this name is hit,
        // however deep it sits. Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise. For example, "#FF8800" becomes 0xFFFF8800, because
        // the alpha defaults to fully opaque. The callback always returns that one constant color,
        // whatever the frame.
        view.addValueCallback(KeyPath("**", node), LottieProperty.COLOR, LottieValueCallback<Int>(Color.parseColor(color)))
    }

    /**
     * Returns null when the list is empty or holds no SKIN item. When several are present, only
     * the first counts.
     */
    private fun getSkinName(equippedItems: List<EquippedItem>) =
        equippedItems.firstOrNull { it.category == Category.SKIN }?.name

    /**
     * Like getSkinName but for HAT items: the first HAT in list order is used, and null when there
     * is none, which makes decodeHatBitmap return null.
     */
    private fun getHatName(equippedItems: List<EquippedItem>) =
        equippedItems.firstOrNull { it.category == Category.HAT }?.name

    /**
     * Matches exact, case-sensitive names from "hat_1" to "hat_121". Anything else, such as
     * "hat_0", "hat_122", "Hat_1" or null, falls to the else branch and returns null. Nothing is
     * cached here, so each call decodes a new full-size bitmap, and BitmapFactory.decodeResource
     * itself returns null if the drawable cannot be decoded. Adding a hat takes both a new
     * drawable and a new branch.
     */
    private fun decodeHatBitmap(hatName: String?, resources: Resources): Bitmap? =
        when (hatName) {
            "hat_1" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_1)
            "hat_2" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_2)
            "hat_3" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_3)
            "hat_4" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_4)
            "hat_5" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_5)
            "hat_6" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_6)
            "hat_7" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_7)
            "hat_8" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_8)
            "hat_9" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_9)
            "hat_10" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_10)
            "hat_11" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_11)
            "hat_12" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_12)
            "hat_13" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_13)
            "hat_14" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_14)
            "hat_15" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_15)
            "hat_16" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_16)
            "hat_17" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_17)
            "hat_18" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_18)
            "hat_19" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_19)
            "hat_20" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_20)
            "hat_21" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_21)
            "hat_22" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_22)
            "hat_23" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_23)
            "hat_24" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_24)
            "hat_25" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_25)
            "hat_26" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_26)
            "hat_27" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_27)
            "hat_28" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_28)
            "hat_29" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_29)
            "hat_30" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_30)
            "hat_31" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_31)
            "hat_32" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_32)
            "hat_33" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_33)
            "hat_34" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_34)
            "hat_35" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_35)
            "hat_36" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_36)
            "hat_37" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_37)
            "hat_38" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_38)
            "hat_39" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_39)
            "hat_40" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_40)
            "hat_41" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_41)
            "hat_42" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_42)
            "hat_43" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_43)
            "hat_44" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_44)
            "hat_45" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_45)
            "hat_46" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_46)
            "hat_47" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_47)
            "hat_48" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_48)
            "hat_49" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_49)
            "hat_50" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_50)
            "hat_51" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_51)
            "hat_52" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_52)
            "hat_53" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_53)
            "hat_54" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_54)
            "hat_55" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_55)
            "hat_56" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_56)
            "hat_57" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_57)
            "hat_58" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_58)
            "hat_59" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_59)
            "hat_60" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_60)
            "hat_61" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_61)
            "hat_62" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_62)
            "hat_63" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_63)
            "hat_64" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_64)
            "hat_65" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_65)
            "hat_66" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_66)
            "hat_67" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_67)
            "hat_68" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_68)
            "hat_69" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_69)
            "hat_70" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_70)
            "hat_71" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_71)
            "hat_72" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_72)
            "hat_73" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_73)
            "hat_74" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_74)
            "hat_75" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_75)
            "hat_76" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_76)
            "hat_77" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_77)
            "hat_78" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_78)
            "hat_79" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_79)
            "hat_80" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_80)
            "hat_81" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_81)
            "hat_82" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_82)
            "hat_83" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_83)
            "hat_84" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_84)
            "hat_85" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_85)
            "hat_86" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_86)
            "hat_87" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_87)
            "hat_88" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_88)
            "hat_89" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_89)
            "hat_90" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_90)
            "hat_91" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_91)
            "hat_92" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_92)
            "hat_93" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_93)
            "hat_94" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_94)
            "hat_95" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_95)
            "hat_96" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_96)
            "hat_97" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_97)
            "hat_98" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_98)
            "hat_99" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_99)
            "hat_100" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_100)
            "hat_101" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_101)
            "hat_102" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_102)
            "hat_103" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_103)
            "hat_104" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_104)
            "hat_105" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_105)
            "hat_106" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_106)
            "hat_107" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_107)
            "hat_108" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_108)
            "hat_109" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_109)
            "hat_110" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_110)
            "hat_111" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_111)
            "hat_112" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_112)
            "hat_113" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_113)
            "hat_114" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_114)
            "hat_115" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_115)
            "hat_116" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_116)
            "hat_117" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_117)
            "hat_118" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_118)
            "hat_119" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_119)
            "hat_120" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_120)
            "hat_121" -> BitmapFactory.decodeResource(resources, R.drawable.pet_hat_121)
            else -> null
        }

    /**
     * Plain string equality against the constant. The parameter is non-null, so only an exact,
     * case-sensitive match gives true.
     */
    private fun isHatFrontAsset(assetName: String) = hatImageAssetId == assetName
}
