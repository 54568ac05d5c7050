package com.drabenex.preguntados.gdpr

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey

object GdprEvents {

    /**
     * Builds a new array on each read, so changes never reach later callers.
     */
    @JvmStatic
    val all: Array<PreguntadosUserInfoKey>
        get() {
            return arrayOf(
                    PreguntadosUserInfoKey.GDPR_ACCEPT_TERMS,
                    PreguntadosUserInfoKey.GDPR_SHOW_POPUP,
                    PreguntadosUserInfoKey.GDPR_CLICK_TERMS
            )
        }

}
