/*
 * Single-method callback that receives a request's Response2 result.
 */
package api.request

import app.util.Response2

fun interface ResultCallback<T : Any> {
    fun onResult(result: Response2<T>)
}
