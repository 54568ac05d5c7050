/*
 * Provides the argument-free navigation action from the room screen to image selection, exposed
 * only through the companion since the constructor is private.
 */
package com.drabenex.preguntados.elrerio.room.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R

class RoomFragmentDirections private constructor() {
    companion object {
        fun actionRoomFragmentToImageSelectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_roomFragment_to_imageSelectionFragment)
    }
}
