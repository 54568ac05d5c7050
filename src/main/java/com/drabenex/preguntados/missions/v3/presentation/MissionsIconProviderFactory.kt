package com.drabenex.preguntados.missions.v3.presentation

import com.drabenex.preguntados.factory.AndroidComponentsFactory

/**
 * Makes the missions floating button's icon provider over the application's context.
 */
class MissionsIconProviderFactory {

    companion object {
        fun create(): MissionsIconProvider = MissionsIconProvider(AndroidComponentsFactory.provideContext())
    }
}
