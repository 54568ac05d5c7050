/*
 * Passes null to the given callback's onResult, so it receives no value.
 */
package channel

import app.handler.ResultCallback

internal object NullResultCallback1 : Function1<ResultCallback, Unit> {
    override fun invoke(p1: ResultCallback) = p1.onResult(null)
}
