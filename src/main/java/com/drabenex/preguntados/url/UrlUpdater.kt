package com.drabenex.preguntados.url

class UrlUpdater {

    fun update() {
    }

    companion object {
        /**
         * Single shared instance, created on first access.
         */
        @JvmStatic
        val updater: UrlUpdater by lazy { UrlUpdater() }
    }
}
