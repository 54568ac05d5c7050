/*
 * Looks up a Skin by its name from a fixed table of six built once.
 */
package com.drabenex.preguntados.pet.customization.presentation.animation

object SkinResolver {

    private val skins: Map<String, Skin> = mapOf(
        "skin_0" to Skin0(),
        "skin_1" to Skin1(),
        "skin_2" to Skin2(),
        "skin_3" to Skin3(),
        "skin_4" to Skin4(),
        "skin_5" to Skin5(),
    )

    fun resolveSkin(name: String): Skin {
        // Any unknown name falls back to a new Skin0 instead of failing.
        return skins[name] ?: Skin0()
    }
}
