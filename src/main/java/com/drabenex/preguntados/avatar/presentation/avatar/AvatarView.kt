/*
 * A wrapper view that inflates a layout holding an AvatarViewV1 and forwards every avatar request
 * to it through the AvatarDisplayer interface. The target is bound in onFinishInflate, so calls
 * work only after the view has finished inflating from XML. showCurrentUserAvatar fetches the
 * current user from UserModule and routes the request through the context-based showAvatar.
 */
package com.drabenex.preguntados.avatar.presentation.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.avatar.R
import com.drabenex.preguntados.user.UserModule

open class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarViewV1 by lazy { findAvatarViewV1() }
    /**
     * Assigned only in onFinishInflate, so any call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentAvatar: AvatarDisplayer

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_view_wrapper_view, this, true)
    }

    fun showAvatar(
        userId: String,
        userName: String?,
        facebookId: String?,
        photoUrl: String?,
        context: Context? = null,
        onLoadResult: ((LoadResult) -> Unit)? = null
    ) {
        currentAvatar.show(
            context = context,
            userId = userId,
            userName = userName,
            facebookId = facebookId,
            photoUrl = photoUrl,
            onLoadResult = onLoadResult
        )
    }

    /**
     * Here facebookId comes before userName, unlike in the other overload, and userName cannot be
     * null; the named arguments below keep the mapping correct.
     */
    fun showAvatar(
        fragment: Fragment,
        userId: String,
        facebookId: String?,
        userName: String,
        photoUrl: String? = null,
        onLoadResult: ((LoadResult) -> Unit)? = null
    ) {
        currentAvatar.show(
            fragment = fragment,
            userId = userId,
            userName = userName,
            facebookId = facebookId,
            photoUrl = photoUrl,
            onLoadResult = onLoadResult
        )
    }

    fun showCurrentUserAvatar(
        context: Context? = null,
        onLoadResult: ((LoadResult) -> Unit)? = null
    ) {
        // When context is left null, AvatarViewV1 builds its loader from its root view instead.
        val currentUser = UserModule.provideUser()
        showAvatar(
            currentUser.id,
            currentUser.name,
            currentUser.facebook.id,
            currentUser.photoUrl,
            context,
            onLoadResult
        )
    }

    fun convertImageToGreyScale() {
        currentAvatar.imageToGreyScale()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The inner view is made visible as it is bound, and the lazy lookup throws if the layout
        // has no R.id.avatar_v1.
        currentAvatar =
            avatarViewV1.apply {
                visibility = View.VISIBLE
            }
    }

    private fun findAvatarViewV1(): AvatarViewV1 =
        findViewById<AvatarViewV1>(R.id.avatar_v1)!!

    fun setBorderColor(@ColorInt color: Int) {
        currentAvatar.applyBorderColor(color)
    }

    fun setBorderWidth(width: Int) {
        currentAvatar.applyBorderWidth(width)
    }

    fun showRandom() {
        currentAvatar.setAsRandom()
    }

}
