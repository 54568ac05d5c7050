package com.drabenex.preguntados.pet

/**
 * Handed in by the app through PetModule.init: whether the pet's local notifications may be shown.
 */
interface NotificationSettings {
    fun canShowNotification(): Boolean
}
