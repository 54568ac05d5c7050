/*
 * Helpers for the deeplink channel: building a URL query string from navigate arguments and
 * forwarding event-bus events to Dart as runDeeplink calls.
 */
@file:JvmName("FlutterDeepLinkChannelKt")

package com.drabenex.preguntados.flutter.channel.deeplink

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.flutter.plugin.common.MethodChannel
import java.net.URLEncoder

/**
 * Example: {"scheme": "x", "deeplink": "y", "a": "1 2"} gives "?a=1+2"; with only reserved keys
 * the result is "".
 */
fun <K, V> Map<K, V>.buildQueryString(): String =
    filterNot { it.isReservedKey() }
        .takeIf { it.isNotEmpty() }
        ?.toList()
        ?.joinToString(prefix = "?", separator = "&") { it.formatQueryParam() }
        .orEmpty()

private fun <K, V> Map.Entry<K, V>.isReservedKey() = key == "scheme" || key == "deeplink"

/**
 * Only the value is URL-encoded; the key is inserted as is.
 */
private fun <K, V> Pair<K, V>.formatQueryParam() = "$first=${URLEncoder.encode(second.toString(), "UTF-8")}"

fun MethodChannel.forwardDeeplinkEvent(event: EventBusEvent) =
    this.invokeMethod("runDeeplink", mapOf("payload" to event.payload.allValues.mapValues { it.value.toString() }))
