/*
 * Glide listener for bitmap requests that reports remote-load results to TrackerService without
 * consuming the callbacks. The target therefore still receives the bitmap or the error.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService

class TrackerListener(private val trackerService: TrackerService,
		private val imageId: String,
		private val url: String) : RequestListener<Bitmap> {
	override fun onLoadFailed(
			e: GlideException?,
			model: Any?,
			target: Target<Bitmap>,
			isFirstResource: Boolean
	): Boolean {
		trackFailure(imageId, url)
		// Returning false leaves error handling, such as showing an error resource, to Glide and
		// the target.
		return false
	}

	override fun onResourceReady(
			resource: Bitmap,
			model: Any,
			target: Target<Bitmap>?,
			dataSource: DataSource,
			isFirstResource: Boolean
	): Boolean {
		// A REMOTE source is the only one tracked as a success. Any other source goes to the empty
		// onOtherSource.
		dataSource?.let {
			it.run {
				when (it) {
					DataSource.REMOTE -> trackSuccess(imageId, url)
					else -> onOtherSource(it)
				}
			}
		}
		// False lets Glide pass the bitmap on to the target.
		return false
	}

	fun onOtherSource(source: DataSource?) {

	}

	fun trackSuccess(resourceId: String, url: String) {
		trackerService.trackWithParams(
				"tec_dyn_load_from_remote",
				mapOf(
						"glide_source" to "glide_load",
						"type" to "image",
						"resource_id" to resourceId,
						"url" to url,
						"status" to "success"
				)
		)
	}

	fun trackFailure(resourceId: String, url: String) {
		trackerService.trackWithParams(
				"tec_dyn_load_from_remote",
				mapOf(
						"glide_source" to "glide_load",
						"type" to "image",
						"resource_id" to resourceId,
						"url" to url,
						"status" to "fail"
				)
		)
	}

}
