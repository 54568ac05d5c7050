/*
 * Declares the named parts of a pet skin, each as a string that every concrete skin must supply.
 */
package com.drabenex.preguntados.pet.customization.presentation.animation

/**
 * Being sealed, only subclasses in this module can be skins, so the resolver's set stays closed.
 */
sealed class Skin {
    abstract val shadow: String
    abstract val body: String
    abstract val teeth: String
    abstract val eyeStain: String
    abstract val tear: String
    abstract val bodyForelock: String
    abstract val belly: String
    abstract val earExt: String
    abstract val earInt: String
    abstract val foot: String
    abstract val furOutline: String
    abstract val mouth: String
    abstract val tongue: String
    abstract val lowerFoot: String
    abstract val nose: String
    abstract val extraStains: String
    abstract val chestFur: String
}
