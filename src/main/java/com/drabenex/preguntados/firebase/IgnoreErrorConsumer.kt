/*
 * RxJava error consumer, shared as one object, that discards every Throwable passed to it.
 */
package com.drabenex.preguntados.firebase

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        //ignore
    }

}
