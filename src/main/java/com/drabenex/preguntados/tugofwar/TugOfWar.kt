package com.drabenex.preguntados.tugofwar

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule

/**
 * Entry point of the tug of war mode for the other parts of the app (deep links, treasure mine).
 */
object TugOfWar {

    @JvmStatic
    fun getIntent(context: Context): Intent = TugOfWarModule.startIntent(context)
}
