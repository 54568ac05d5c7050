/*
 * Declares a source of text messages, delivered as an Observable built from a Context.
 */
package com.drabenex.preguntados.tugofwar.v1

import android.content.Context
import io.reactivex.rxjava3.core.Observable

interface MetaGame {

    fun observeMessages(context: Context): Observable<String>

}
