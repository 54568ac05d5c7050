package com.drabenex.dashboard.domain

/**
 * The small invite card put first when the new invite card is off.
 */
object InviteIconCard : Card()
