/*
 * Holds one lazily created TutorialManager and exposes it to Java as a static getter through
 * @JvmStatic.
 */
package com.drabenex.preguntados.factory

import com.drabenex.preguntados.ui.tutorial.TutorialManager

object TutorialManagerFactory {

    @JvmStatic
    val manager: TutorialManager by lazy { createManager() }

    private fun createManager(): TutorialManager {
        return TutorialManager()
    }

}
