/*
 * Loads a tiling pattern with Glide as a bitmap sized by PATTERN_SIZE and hands it to
 * PatternBitmapTarget, which puts it on the view's background. Remote URLs are read only from
 * Glide's cache and fall back to the given resource. A TrackerListener reports the result of each
 * remote load.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.UnitTransformation
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.presenter.transformation.DelegateBitmapTransformation
import com.drabenex.preguntados.dynamicassets.presenter.transformation.Transformation

class GlidePatternPresenter(private val trackerService: TrackerService,
		private val context: Context,
		private val imageView: ImageView,
		private val transformation: Transformation?) : ImagePresenter {

	/**
	 * Without a Transformation this falls back to Glide's identity UnitTransformation.
	 */
	private fun createTransformation(): com.bumptech.glide.load.Transformation<Bitmap> {
		return if (transformation != null) {
			DelegateBitmapTransformation(transformation)
		} else {
			UnitTransformation.get<Bitmap>()!!
		}
	}

	override fun showDefaultImage(defaultRemoteImage: Int) {
		Glide.with(context)
				.asBitmap()
				.override(PATTERN_SIZE)
				.load(defaultRemoteImage)
				.transform(createTransformation())
				.into(PatternBitmapTarget(imageView))
	}

	override fun showRemoteImage(
			url: String, @DrawableRes defaultRemoteImage: Int, imageId: String) {

		// A cache miss fails the request. TrackerListener records the failure and returns false,
		// so Glide still handles the error resource.
		Glide.with(context)
				.asBitmap()
				.override(PATTERN_SIZE)
				.load(url)
				.onlyRetrieveFromCache(true)
				.error(defaultRemoteImage)
				.transform(createTransformation())
				.listener(TrackerListener(trackerService, imageId, url))
				.into(PatternBitmapTarget(imageView))
	}

	companion object {
		/**
		 * The same value is passed to override for default and remote loads, so both patterns get one
		 * setting.
		 */
		const val PATTERN_SIZE = 450
	}
}
