package com.drabenex.preguntados.classic.single.domain.model

/**
 * Where an error was shown to the player: PopupErrorTrackingService tracks popups and toasts apart.
 */
enum class ReferralType {
    POPUP,
    TOAST
}
