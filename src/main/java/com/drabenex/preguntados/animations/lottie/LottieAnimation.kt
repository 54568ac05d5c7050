/*
 * Holds a composition of type i_2 and an optional folder for its image assets.
 */
package com.drabenex.preguntados.animations.lottie

import com.airbnb.lottie.i_2

class LottieAnimation(
    val composition: i_2,
    val imagePath: String? = null
)
