/*
 * Renders a user's avatar in a circular image view and shows a progress bar while the image loads.
 * The two show overloads differ only in how the AvatarImageLoader is created. Both then call
 * loadAvatar, which builds the loader chain and reports a payload-free LoadResult to the caller.
 * Border, greyscale and the random-avatar picture are all set on the circle view itself, not on a
 * particular loaded image.
 */
package com.drabenex.preguntados.avatar.presentation.avatar

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.avatar.R
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageListener
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class AvatarViewV1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AvatarDisplayer {

    /**
     * Looked up lazily by id from the layout inflated in init, and the !! throws if that id is
     * missing.
     */
    private val circleImageView by lazy { findCircleImageView() }
    private val progressBar by lazy { findProgressBar() }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_view_avatar, this, true)
    }

    private fun findProgressBar(): ProgressBar =
        findViewById<ProgressBar>(R.id.progress_bar)!!

    override fun setAsRandom() {
        // A fixed picture is shown here instead of a load, so the progress bar is hidden directly.
        progressBar.visibility = View.GONE
        circleImageView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                com.drabenex.preguntados.widgets.R.drawable.dashboard_random
            )
        )
    }

    private fun findCircleImageView(): CircleImageView =
        findViewById<CircleImageView>(R.id.circle_image_view)!!

    override fun show(
        context: Context?,
        userId: String,
        userName: String?,
        facebookId: String?,
        photoUrl: String?,
        onLoadResult: ((LoadResult) -> Unit)?
    ) {
        // A non-null context is used first; otherwise the loader is bound to this view's rootView.
        val avatarImageLoader = context?.let { AvatarImageLoader.with(it) }
            ?: AvatarImageLoader.with(rootView)
        loadAvatar(avatarImageLoader, userId, userName, facebookId, photoUrl, onLoadResult)
    }

    override fun show(
        fragment: Fragment,
        userId: String,
        userName: String?,
        facebookId: String?,
        photoUrl: String?,
        onLoadResult: ((LoadResult) -> Unit)?
    ) {
        val avatarImageLoader = AvatarImageLoader.with(fragment)
        loadAvatar(avatarImageLoader, userId, userName, facebookId, photoUrl, onLoadResult)
    }

    override fun applyBorderColor(@ColorInt color: Int) {
        circleImageView.borderColor = color
    }

    override fun applyBorderWidth(width: Int) {
        circleImageView.borderWidth = width
    }

    fun loadAvatar(
        imageLoader: AvatarImageLoader,
        userId: String,
        userName: String?,
        facebookId: String?,
        photoUrl: String?,
        listener: ((LoadResult) -> Unit)?
    ) {
        // Made visible before the load starts and hidden in both listener callbacks, so the
        // spinner clears whether the load fails or succeeds.
        progressBar.visibility = View.VISIBLE
        imageLoader
            .addListener(object : AvatarImageListener {
            override fun onFailedToLoad() {
                progressBar.visibility = View.GONE
                listener?.invoke(LoadResult.Failed)
            }

            override fun onResourceReady(drawable: Drawable) {
                progressBar.visibility = View.GONE
                // The drawable is not passed on, so callers learn only whether the load succeeded
                // or failed.
                listener?.invoke(LoadResult.Succeed)
            }
        })
            .placeholder(com.drabenex.preguntados.widgets.R.drawable.shop_avatar_frames)
            .displayIn(circleImageView)
            .show(userId, userName, facebookId, photoUrl)
    }

    override fun imageToGreyScale() {
        val matrix = ColorMatrix()
        // A saturation of 0 removes all colour, and the filter stays on the view until it is
        // replaced.
        matrix.setSaturation(0f)
        circleImageView.colorFilter = ColorMatrixColorFilter(matrix)
    }

}
