/*
 * Draws a centred loading indicator: a fixed-size background circle with a six-frame looping image
 * animation on top, both sized from dp values in integer resources. One AnimationDrawable is built
 * during property initialisation and shown by the inner ImageView. A posted call starts it; detach
 * or a GONE or INVISIBLE visibility stops it, and VISIBLE starts it again.
 */
package com.drabenex.preguntados.styleguide.loading

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.drabenex.preguntados.styleguide.R
import com.drabenex.preguntados.resources.R as ResourcesR

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Frame duration in milliseconds, so six frames give a 1200 ms loop. It is declared before
     * animation because property initialisers run in order and createFrameAnimation reads it.
     */
    private val delay = 200

    private val minWidth = resources.getInteger(R.integer.loading_min_size)
    private val minHeight = resources.getInteger(R.integer.loading_min_size)
    private val imageWidth = resources.getInteger(R.integer.loading_image_width)
    private val imageHeight = resources.getInteger(R.integer.loading_image_height)
    private val animation: AnimationDrawable = createFrameAnimation()

    init {
        // When a parent adds this view with its own params, as addLoadingViewTo does, those params
        // replace these.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addBackgroundCircle(context)
        addAnimatedImage(context)
        startAnimation()
    }

    companion object {
        /**
         * Lives in the companion as an extension so that code in this class can start the private
         * animation; startAnimation is its only shown caller.
         */
        fun LoadingView.runFrameAnimation(){
            animation.start()
        }
    }

    private fun createFrameAnimation(): AnimationDrawable {
        return AnimationDrawable().apply {
            // Loops until stopAnimation or detach stops it.
            isOneShot = false
            addFrame(resources.getDrawable(ResourcesR.drawable.loading_image_01, null), delay)
            addFrame(resources.getDrawable(ResourcesR.drawable.loading_image_02, null), delay)
            addFrame(resources.getDrawable(ResourcesR.drawable.loading_image_03, null), delay)
            addFrame(resources.getDrawable(ResourcesR.drawable.loading_image_04, null), delay)
            addFrame(resources.getDrawable(ResourcesR.drawable.loading_image_05, null), delay)
            addFrame(resources.getDrawable(ResourcesR.drawable.loading_image_06, null), delay)
        }
    }

    private fun addBackgroundCircle(context: Context) {
        addView(ImageView(context).apply {
            setImageResource(ResourcesR.drawable.background_loading_blanck_circle)
        }, LayoutParams(dpToPixels(context, minWidth).toInt(), dpToPixels(context, minHeight).toInt(), Gravity.CENTER))
    }

    private fun addAnimatedImage(context: Context) {
        addView(ImageView(context).apply {
            setImageDrawable(this@LoadingView.animation)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }, LayoutParams(dpToPixels(context, imageWidth).toInt(), dpToPixels(context, imageHeight).toInt(), Gravity.CENTER))
    }

    /**
     * Treats the value as dp and returns pixels; for example, 40 at density 2.5 gives 100. Callers
     * truncate the result with toInt.
     */
    private fun dpToPixels(context: Context, pixels: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            pixels.toFloat(),
            context.resources.displayMetrics
        )
    }

    override fun onDetachedFromWindow() {
        animation.stop()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // The visibility passed in may belong to an ancestor rather than this view.
        when (visibility) {
            VISIBLE -> startAnimation()
            GONE, INVISIBLE -> stopAnimation()
        }
    }

    fun startAnimation() {
        // Posting moves the start onto the view's message queue, so it runs after the current
        // work; if the view is not yet attached, it waits until it is.
        post { runFrameAnimation() }
    }

    fun stopAnimation() {
        animation.stop()
    }
}
