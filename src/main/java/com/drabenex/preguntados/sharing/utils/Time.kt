package com.drabenex.preguntados.sharing.utils

import java.util.Date

/**
 * The current time as the sharing services read it (DefaultInvitationService formats it as the
 * last invitation date).
 */
interface Time {
    fun now(): Date
}
