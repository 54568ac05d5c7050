/*
 * Declares the callback the presenter uses to show the GDPR popup.
 */
package com.drabenex.preguntados.gdpr.presentation

interface GDPRView {
    fun showGDPRPopup()
}
