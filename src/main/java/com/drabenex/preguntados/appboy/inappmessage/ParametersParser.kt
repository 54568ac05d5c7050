package com.drabenex.preguntados.appboy.inappmessage

import android.net.Uri
import android.os.Bundle

/**
 * Reads the query parameters of an in-app message link into a Bundle (the last value of a repeated
 * name wins).
 */
object ParametersParser {

    @JvmStatic
    fun parseParameters(uri: Uri): Bundle {
        val parameters = Bundle()
        for (name in uri.queryParameterNames) {
            parameters.putString(name, uri.getQueryParameters(name).last())
        }
        return parameters
    }
}
