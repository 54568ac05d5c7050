/*
 * Holds the title, description text and image resource id for one friends-tutorial step.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.tutorial

data class FriendsTutorialStepItem(val title: String,
                                   val description: String,
                                   val imageResource: Int)
