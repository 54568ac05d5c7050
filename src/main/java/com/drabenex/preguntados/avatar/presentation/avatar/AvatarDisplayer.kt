/*
 * Contract for a view that loads a user's avatar and adjusts how it looks. The two show overloads
 * differ only in whether the load is tied to a context or to a fragment. When onLoadResult is
 * given, it is handed the outcome.
 */
package com.drabenex.preguntados.avatar.presentation.avatar

import android.content.Context
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

interface AvatarDisplayer {

    fun show(
        context: Context?,
        userId: String,
        userName: String?,
        facebookId: String?,
        photoUrl: String?,
        onLoadResult: ((LoadResult) -> Unit)? = null
    )

    fun show(
        fragment: Fragment,
        userId: String,
        userName: String?,
        facebookId: String?,
        photoUrl: String?,
        onLoadResult: ((LoadResult) -> Unit)? = null
    )

    fun applyBorderColor(@ColorInt color: Int)

    fun applyBorderWidth(width: Int)

    fun imageToGreyScale()

    fun setAsRandom()

}
