package com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim

import android.view.View

fun View.slideInAnimation() {
    startAnimation(ScoresAnimation.slideInAnimation())
    // Made visible only after the slide starts, so a hidden view appears with the slide.
    visibility = View.VISIBLE
}
