/*
 * Loads images into one ImageView with Glide, either from a drawable resource or from a URL read
 * only from Glide's cache. An optional Transformation is applied through Glide's bitmap transform.
 * Remote loads fall back to the resource on failure and report the outcome to TrackerService.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.presenter.transformation.DelegateBitmapTransformation
import com.drabenex.preguntados.dynamicassets.presenter.transformation.Transformation

class GlideImagePresenter(private val trackerService: TrackerService,
		private val context: Context,
		private val imageView: ImageView,
		private val transformation: Transformation?) : ImagePresenter {

	/**
	 * A null transformation maps to Glide's UnitTransformation, which leaves the bitmap unchanged,
	 * so both load paths can call transform without a null check.
	 */
	fun createTransformation(): com.bumptech.glide.load.Transformation<Bitmap> {
		return if (transformation != null) {
			DelegateBitmapTransformation(transformation)
		} else {
			UnitTransformation.get<Bitmap>()!!
		}
	}

	override fun showDefaultImage(@DrawableRes defaultRemoteImage: Int) {
		Glide.with(context).load(defaultRemoteImage).transform(createTransformation()).into(imageView)
	}

	override fun showRemoteImage(
			url: String, @DrawableRes defaultRemoteImage: Int, imageId: String) {
		val request = Glide.with(context).load(url)
		// onlyRetrieveFromCache(true) keeps this load off the network. An image absent from
		// Glide's caches fails the request, and the error resource is shown instead.
		val requestOptions = request.onlyRetrieveFromCache(true).error(defaultRemoteImage).transform(createTransformation())
		requestOptions.listener(object : RequestListener<Drawable> {
			override fun onLoadFailed(
					e: GlideException?,
					model: Any?,
					target: Target<Drawable>,
					isFirstResource: Boolean
			): Boolean {
				trackFailure(imageId, url)
				// Returning false lets Glide go on to display the error resource.
				return false
			}

			override fun onResourceReady(
					resource: Drawable,
					model: Any,
					target: Target<Drawable>?,
					dataSource: DataSource,
					isFirstResource: Boolean
			): Boolean {
				// Only a REMOTE source counts as a tracked success. Every other source goes to
				// onOtherSource, which does nothing.
				dataSource?.let {
					it.run {
						when (it) {
							DataSource.REMOTE -> trackSuccess(imageId, url)
							else -> onOtherSource(it)
						}
					}
				}
				// False leaves Glide to set the drawable on the image view.
				return false
			}
		}).into(imageView)
	}

	fun onOtherSource(source: DataSource?) {}

	/**
	 * Success and failure events share one name and differ only in status, with glide_source set
	 * to glide_load.
	 */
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
