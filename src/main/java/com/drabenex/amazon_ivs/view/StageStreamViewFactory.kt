/*
 * Builds a StageStreamView for each Flutter platform view request from creation arguments decoded
 * by StandardMessageCodec. The arguments must be a map with a non-blank String userId, or
 * IllegalArgumentException is thrown. An optional zoomFactor is normalised to a Double.
 */
package com.drabenex.amazon_ivs.view

import android.content.Context
import android.util.Log
import com.drabenex.amazon_ivs.stage.StageController
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class StageStreamViewFactory(
  private val stageController: StageController,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

  override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
    val creationArgs = args as? Map<*, *> ?: throw IllegalArgumentException("Arguments must be a Map")
    val userId = creationArgs["userId"] as? String
      ?: throw IllegalArgumentException("A userId is required")
    if (userId.isBlank()) {
      throw IllegalArgumentException("A userId is required")
    }

    // Obtener zoomFactor o null
    val rawZoomFactor = creationArgs["zoomFactor"]
    // Any numeric value is converted, so an integer 2 sent from Dart becomes 2.0. Non-numbers, NaN
    // and infinities become null, which makes the view fill its layout instead of zooming.
    val zoomFactor = rawZoomFactor?.let {
      val value = when (it) {
        is Double -> it
        is Float -> it.toDouble()
        is Number -> it.toDouble()
        else -> null
      }
      value?.takeIf { v -> !v.isNaN() && !v.isInfinite() }
    }

    // Log para depuración
    if (zoomFactor != null) {
      Log.d("StreamViewFactory", "StreamView created from factory. viewId: $viewId, userId: $userId, zoomFactor: $zoomFactor")
    } else {
      Log.d("StreamViewFactory", "StreamView created from factory. viewId: $viewId, userId: $userId, zoomFactor: null (using original implementation)")
    }

    return StageStreamView(context, stageController, userId, zoomFactor)
  }
}
