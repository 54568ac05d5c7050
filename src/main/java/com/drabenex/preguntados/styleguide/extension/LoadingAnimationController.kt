/*
 * Start and stop handle for a running loading animation.
 */
package com.drabenex.preguntados.styleguide.extension

interface LoadingAnimationController {
    fun start()
    fun stop()
}
