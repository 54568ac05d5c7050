package com.drabenex.preguntados.attempts.infrastructure

object BuildUtils {

    /**
     * Inverse of isPro, so false whenever isPro returns true.
     */
    fun isNotPro() = !isPro()

    // Always true in this build.
    fun isPro() = "pro".equals("pro", ignoreCase = true)

}
