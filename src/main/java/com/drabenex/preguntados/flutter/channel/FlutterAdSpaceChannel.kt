/*
 * Exposes one native AdSpace to Dart over a channel whose name ends with the ad space id.
 * onMethodCall dispatches "status", "preload", "show" and "showWithResult" to handlers that query,
 * preload or display the ad. Both show variants clear existing observers, install their own and
 * hold back the reply until the ad ends, clearing observers again after replying. When the ad
 * space is null, every call is answered with null.
 */
package com.drabenex.preguntados.flutter.channel

import android.util.Log
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.onDismiss
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterAdSpaceChannel {

    /**
     * The ad space is captured by the handler, so only a later setupMethods call for the same id
     * swaps it.
     */
    fun setupMethods(flutterEngine: FlutterEngine, channelId: String, adSpace: AdSpace?) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL_BASE_NAME + channelId
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodCall(adSpace, this@FlutterAdSpaceChannel, call, result)
        }
    }

    /**
     * Replies with the status enum's name under "status"; a FlutterException thrown while replying
     * is logged, not rethrown.
     */
    private fun handleStatus(adSpace: AdSpace?, result: MethodChannel.Result) {
        adSpace?.let {
            try {
                result.success(
                    mapOf("status" to adSpace.status().name)
                )
            } catch (e: FlutterException) {
                Log.e(TAG, e.stackTraceToString())
            }
        }
    }

    private fun handleShowWithResult(adSpace: AdSpace?, result: MethodChannel.Result) {
        adSpace?.let {
            // Clearing first leaves this call's observer as the only listener on the ad space.
            adSpace.clearObservers()
            adSpace.addObserver(object : Observer<AdSpaceEvent> {
                override fun notify(event: AdSpaceEvent) {
                    // Non-final events are ignored, and the result stays pending until one of the
                    // final types arrives.
                    if (isFinalEvent(event)) {
                        try {
                            result.success(mapOf("event" to event.type.name))
                        } catch (e: FlutterException) {
                            Log.e(TAG, e.stackTraceToString())
                        } catch (e: Exception) {
                            Log.e(TAG, e.stackTraceToString())
                        }
                        // Removing the observer after the first final event keeps a later event
                        // from replying to the same result again.
                        adSpace.clearObservers()
                    }
                }
            })
            adSpace.show()
        }
    }

    /**
     * Final means COMPLETED, FAILED_SHOW or CANCELED; the reply carries that type's name under
     * "event".
     */
    private fun isFinalEvent(event: AdSpaceEvent) =
        event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW, AdSpaceEventType.CANCELED)

    private fun handlePreload(adSpace: AdSpace?, result: MethodChannel.Result) {
        // Replies at once, without waiting for the preload to finish.
        adSpace?.preload()
        result.success(null)
    }

    private fun handleShow(adSpace: AdSpace?, result: MethodChannel.Result) {
        adSpace?.let {
            adSpace.clearObservers()
            // The reply is deferred until the ad is dismissed.
            adSpace.onDismiss {
                notifyDismissed(result, adSpace)
            }
            adSpace.show()
        }
    }

    companion object {
        private const val TAG = "FlutterAdSpaceChannel"
        private const val CHANNEL_BASE_NAME = "com.drabenex.preguntados.flutter_module/ad_space_"

        private fun onMethodCall(
            adSpace: AdSpace?,
            adSpaceChannel: FlutterAdSpaceChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {

            Log.d("Flutter ad space channel:", call.method)

            // A null ad space answers every method, known or not, with null.
            if (adSpace == null) {
                result.success(null)
            } else {
                when (call.method) {
                    "status" -> adSpaceChannel.handleStatus(adSpace, result)
                    "showWithResult" -> adSpaceChannel.handleShowWithResult(adSpace, result)
                    "preload" -> adSpaceChannel.handlePreload(adSpace, result)
                    "show" -> adSpaceChannel.handleShow(adSpace, result)
                }
            }
        }

        /**
         * Answers the pending show with null and logs any failure, then clears observers so the
         * dismiss handler cannot fire into the used result again.
         */
        private fun notifyDismissed(
            result: MethodChannel.Result,
            adSpace: AdSpace
        ) {
            try {
                result.success(null)
            } catch (e: FlutterException) {
                Log.e(TAG, "ERROR", e)
            } catch (e: Exception) {
                Log.e(TAG, "ERROR", e)
            }
            adSpace.clearObservers()
        }
    }
}
