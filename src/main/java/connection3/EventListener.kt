/*
 * Declares the callbacks a connection's listeners receive for incoming messages, send results,
 * state updates and fetch results, using DnsState and SdkException values.
 */
package connection3

import app.network.DnsState
import exception.SdkException

interface EventListener {
  fun onMessage(message: String, fromAnotherConnectionState: Boolean, prevState: DnsState?, curState: SdkException)
  fun onSendResult(command: String, isSuccess: Boolean, exception: SdkException, gatewayPosition: Int)
  fun onUpdate(curState: String, prevState: String)
  fun onFetchResult(prevState: String, curState: DnsState?)
}
