/*
 * Contract for card views that resize their children to a given size in pixels.
 */
package com.drabenex.dashboard.presentation.cards.adapter

interface ScalableCard {

    fun scaleChildrenForSize(width: Int, height: Int)

}
