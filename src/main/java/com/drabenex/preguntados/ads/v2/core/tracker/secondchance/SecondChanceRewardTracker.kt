/*
 * Declares the two second-chance analytics hooks: button clicks and popup displays.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance

interface SecondChanceRewardTracker {

    fun clickedButton(event: ClickButtonEvent)

    fun showPopup(event: ShowPopupEvent)

}
