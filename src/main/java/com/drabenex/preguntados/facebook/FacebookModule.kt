/*
 * Exposes one FacebookManager, obtained on first access and visible to Java as a static getter.
 */
package com.drabenex.preguntados.facebook

import com.drabenex.tools.social.facebook.FacebookManager

object FacebookModule {
    @JvmStatic
    val manager: FacebookManager by lazy {
        createManager()
    }

    private fun createManager(): FacebookManager = FacebookManager.getInstance()
}
