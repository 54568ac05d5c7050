/*
 * A single yes/no check, shouldAsk, whose rules live in its implementation.
 */
package com.drabenex.preguntados.notifications.permission.domain.services.conditions

interface NotificationsConditions {

    fun shouldAsk(): Boolean
}
