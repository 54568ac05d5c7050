package com.drabenex.preguntados.facebook

object FacebookModule {
    /**
     * Exposed as a static getter for Java callers. The lazy delegate builds one instance on first
     * access, synchronized by default.
     */
    @JvmStatic
    val manager: FacebookManager by lazy {
        createManager()
    }

    private fun createManager(): RequestQueue = RequestQueue()
}
