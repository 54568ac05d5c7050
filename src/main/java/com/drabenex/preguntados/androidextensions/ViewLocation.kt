/*
 * Holds the left and top coordinates that locationInWindow reads from a view.
 */
package com.drabenex.preguntados.androidextensions

data class ViewLocation(val left: Int, val top: Int)
