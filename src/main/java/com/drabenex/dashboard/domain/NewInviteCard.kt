package com.drabenex.dashboard.domain

/**
 * The new invite card put first when its toggle is on.
 */
object NewInviteCard : Card()
