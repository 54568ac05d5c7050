/*
 * Builds a circular avatar drawable showing a user's initials by inflating a layout, coloring its
 * circle, filling its text, and rendering the view off screen into a bitmap. The render size comes
 * from the configured target image view once it has been laid out, otherwise from the configured
 * width and height. When the target has no size yet, the listener first receives a transparent
 * oval and later, after the target's next global layout, the rendered initials, so a listener can
 * be called twice. Background and text must be set before rendering, since the bitmap captures the
 * view as it is when drawn.
 */
package com.drabenex.preguntados.avatar.presentation.provider.initials

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.avatar.R
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

object NameInitialsDrawableLoader {

    interface DrawableListener {

        fun onDrawableReady(drawable: Drawable)
    }

    fun createDrawable(
        context: Context,
        isCurrentUser: Boolean,
        userId: String,
        username: String,
        configurations: ImageLoaderConfigurations,
        drawableListener: (drawable: Drawable) -> Unit
    ) {
        // Adapts the lambda to a DrawableListener and delegates to the overload below, so both
        // entry points share one path.
        createDrawable(
            context,
            isCurrentUser,
            userId,
            username,
            configurations,
            object : DrawableListener {
                override fun onDrawableReady(drawable: Drawable) {
                    drawableListener(drawable)
                }
            }
        )
    }

    fun createDrawable(
        context: Context,
        isCurrentUser: Boolean,
        userId: String,
        username: String,
        configurations: ImageLoaderConfigurations,
        drawableListener: DrawableListener
    ) {
        val avatarInitials = LayoutInflater.from(context).inflate(
            R.layout.avatar_name_initials_view,
            null
        )
        // userId must hold a number, because toLong throws NumberFormatException otherwise; the
        // number selects the circle color.
        avatarInitials.setBackgroundColor(isCurrentUser, userId.toLong())
        avatarInitials.setInitials(username)
        avatarInitials.createInitialsDrawable(context, configurations, drawableListener)
    }

    fun View.createInitialsDrawable(
        context: Context,
        configurations: ImageLoaderConfigurations,
        drawableListener: DrawableListener
    ) {
        val target = configurations.target
        if(target != null) {
            val width = target.width
            val height = target.height
            // A width or height of zero or less means the target has not been measured yet, so
            // rendering waits for its layout.
            if(!width.isPositive() || !height.isPositive()) {
                showInitialsAfterRedraw(target, context, drawableListener)
            } else {
                inflateDrawable(context, width, height, drawableListener)
            }
        } else {
            // With no target, both configured sizes must be non-null, because inflateDrawable
            // dereferences them with !!.
            inflateDrawable(context, configurations.width, configurations.height, drawableListener)
        }
    }

    fun View.inflateDrawable(
        context: Context,
        width: Int?,
        height: Int?,
        drawableListener: DrawableListener
    ) {
        layoutParams = ConstraintLayout.LayoutParams(width!!, height!!)
        // EXACTLY specs force the measured size to the requested one, e.g. 96 by 96 gives a 96 by
        // 96 ARGB_8888 bitmap after layout at the origin and a draw.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        if (measuredWidth.isPositive() && measuredHeight.isPositive()) {
            layout(0, 0, measuredWidth, measuredHeight)

            val bitmap =
                Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            draw(canvas)

            drawableListener.onDrawableReady(BitmapDrawable(context.resources, bitmap))
        } else {
            // A bitmap needs a positive size, so a zero-sized measure hands the listener the
            // transparent oval instead.
            drawableListener.onDrawableReady(createDefaultDrawable(context))
        }
    }

    // Shows a placeholder until the target has been laid out, then draws the initials at its size.
    private fun View.showInitialsAfterRedraw(
        target: ImageView,
        context: Context,
        drawableListener: DrawableListener
    ) {
        drawableListener.onDrawableReady(createDefaultDrawable(context))
        target.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first means the render runs after one layout pass only; if
                    // the target still has no size then, the listener gets the transparent oval
                    // again.
                    target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    this@showInitialsAfterRedraw.inflateDrawable(
                        context,
                        target.width,
                        target.height,
                        drawableListener
                    )
                }
            }
        )
    }

    private fun View.setBackgroundColor(isCurrentUser: Boolean, userId: Long) {
        findViewById<CircleImageView>(R.id.circle_background_image_view)!!.run {
            setImageResource(
                BackgroundColorAvatarResourceProvider.getColorResourceForUsername(isCurrentUser, userId)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun View.setInitials(username: String) {
        findViewById<TextView>(R.id.avatar_initials)!!.run {
            text = getInitials(username)
        }
    }

    fun getInitials(username: String): String =
        if (username.length > 1 && username.contains(" ")) {
            getInitialsFromFullName(username)
        } else {
            getInitialFromUsername(username)
        }.uppercase(Locale.ROOT)

    private fun Int?.isPositive() = this?.let { it > 0 } ?: false

    private fun createDefaultDrawable(context: Context): ShapeDrawable {
        return ShapeDrawable(OvalShape()).apply {
            paint.color = context.getColor(android.R.color.transparent)
        }
    }

    private fun getInitialsFromFullName(name: String): String {
        // Splits on single spaces, so empty pieces can appear: " ann" has first piece "" and
        // returns "a", and "ann " has last piece "" and also returns "a".
        val splitName = name.split(" ")
        val lastNameFirstLetter = splitName.lastOrNull()?.firstOrNull()
        val firstNameFirstLetter = splitName.firstOrNull()?.firstOrNull()
            ?: return lastNameFirstLetter.toString()

        val notNullLastNameFirstLetter = lastNameFirstLetter ?: return firstNameFirstLetter.toString()
        return "$firstNameFirstLetter $notNullLastNameFirstLetter"
    }

    private fun getInitialFromUsername(username: String): String {
        // substringAfter returns the whole string when there is no "@", so "bob" and "@bob" both
        // yield "b", while "bob@" leaves an empty string and yields "U".
        val formattedUsername = username.substringAfter("@")

        val firstLetter = formattedUsername.firstOrNull()?: "U"

        return firstLetter.toString()
    }
}
