/*
 * A payload-free load outcome that tells callers only whether an avatar loaded.
 */
package com.drabenex.preguntados.avatar.presentation.avatar

sealed class LoadResult {

    object Succeed : LoadResult()
    object Failed : LoadResult()

}
