package com.drabenex.preguntados.notifications.permission.domain.actions.condition

/**
 * A yes/no rule that the permission prompts ask before they show.
 */
interface Condition {

    operator fun invoke(): Boolean
}
