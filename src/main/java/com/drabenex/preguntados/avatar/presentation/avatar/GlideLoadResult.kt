/*
 * A load outcome that carries either the loaded drawable or the exception behind the failure.
 */
package com.drabenex.preguntados.avatar.presentation.avatar

import android.graphics.drawable.Drawable

sealed class GlideLoadResult {

    class Succeed(val drawable: Drawable) : GlideLoadResult()
    class Failed(val error: Exception) : GlideLoadResult()

}
