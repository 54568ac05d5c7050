package com.drabenex.preguntados.teamrush.v1

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.teamrush.v1.presentation.navigation.NavigationActivity
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Team rush's entry, written from the older deep-link parser that starts it: the start intent
 * opens the navigation screen, and the player's session goes to the app's Koin, where the screens'
 * view model factories read it (ViewModelFactoryComponent.getSessionConfiguration).
 */
object TeamRushModule {

    fun startIntent(context: Context, sessionConfiguration: SessionConfiguration): Intent {
        loadKoinModules(module { single(override = true) { sessionConfiguration } })
        return Intent(context, NavigationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun onStartIntentExecuted() = ModuleAccessTracker().trackEnteringModule()
}
