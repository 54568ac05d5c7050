package com.drabenex.preguntados.tugofwar.v1

import android.content.Context
import streams.Observable2

interface MetaGame {

    /**
     * Returns message strings as a stream; the caller supplies the Context on every call.
     */
    fun observeMessages(context: Context): Observable2<String>

}
