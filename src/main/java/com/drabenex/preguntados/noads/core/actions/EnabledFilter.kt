/*
 * RxJava predicate that passes a Boolean through unchanged, keeping only true values.
 */
package com.drabenex.preguntados.noads.core.actions

import io.reactivex.rxjava3.functions.Predicate

object EnabledFilter : Predicate<Boolean> {

    override fun test(isEnabled: Boolean): Boolean {
        return isEnabled
    }
}
