package com.drabenex.preguntados.login

/**
 * Where the login screen goes once the user has logged in: the loading screen, or the age
 * confirmation first.
 */
enum class NavigationEvent {
    GO_TO_LOADING,
    GO_TO_AGE_RESTRICTION_NEW
}
