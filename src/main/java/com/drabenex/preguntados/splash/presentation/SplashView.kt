/*
 * Navigation targets that the splash presenter can send its view to.
 */
package com.drabenex.preguntados.splash.presentation

interface SplashView {
    fun navigateToLoading()
    fun navigateToAgeConfirmation()
    fun navigateToAgeConfirmationNew()
    fun navigateToLogin()
}
