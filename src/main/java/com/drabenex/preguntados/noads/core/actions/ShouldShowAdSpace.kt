/*
 * Decides, per ad space name, whether that ad may be shown.
 */
package com.drabenex.preguntados.noads.core.actions

interface ShouldShowAdSpace {
    operator fun invoke(adSpaceName: String): Boolean
}
