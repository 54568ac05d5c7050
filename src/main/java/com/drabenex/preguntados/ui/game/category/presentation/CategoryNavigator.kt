/*
 * Navigation target with one infix navigate overload per event class; the overload is chosen from
 * the argument's compile-time type, which allows calls written as navigator navigate event.
 */
package com.drabenex.preguntados.ui.game.category.presentation

interface CategoryNavigator {

    infix fun navigate(event: CloseEvent)

    infix fun navigate(event: ChatEvent)

    infix fun navigate(event: GoToProfileEvent)

    infix fun navigate(event: GoToFreePowerUpEvent)

    infix fun navigate(event: StatsEvent)

    infix fun navigate(event: RespinEvent)

    infix fun navigate(event: GoToCrownQuestionEvent)

    infix fun navigate(event: StartDuelEvent)

    infix fun navigate(event: GoToQuestionEvent)

    infix fun navigate(event: ShowVideoEvent)
}
