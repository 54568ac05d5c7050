/*
 * Delegates each connectivity call to y_2 when a0_2.b yields a ConnectivityManager, else to z3.a,
 * and wraps every call in runCatching so no exception escapes.
 */
package com.bugsnag.android

import android.content.Context
import android.net.ConnectivityManager

class z_2(
    context: Context,
    callback: ((Boolean, String) -> Unit)?
) : x_2 {

    @JvmField
    val a: ConnectivityManager? = a0_2.b(context)

    @JvmField
    val b: x_2 =
        if (a == null) {
            z3.a
        } else {
            y_2(a, callback)
        }

    override fun a() {
        runCatching {
            b.a()
        }
    }

    // A failing check is reported as connected
    override fun b(): Boolean {
        return runCatching {
            b.b()
        }.getOrDefault(true)
    }

    override fun c(): String {
        // A failed lookup yields the string "unknown" instead of throwing.
        return runCatching {
            b.c()
        }.getOrDefault("unknown")
    }
}
