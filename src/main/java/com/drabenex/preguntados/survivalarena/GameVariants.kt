/*
 * Build-variant flag, Serializable so it can be carried in Intent extras or Bundles.
 */
package com.drabenex.preguntados.survivalarena

import java.io.Serializable

interface GameVariants : Serializable {

    fun isLiteVersion(): Boolean
}
