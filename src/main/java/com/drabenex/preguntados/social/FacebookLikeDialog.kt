/*
 * Shows a popup with a close button and a like button. Liking opens the Facebook like intent
 * through DialogFacebookUtils and then dismisses the popup. Closing only dismisses it.
 */
package com.drabenex.preguntados.social

import android.content.Context
import android.os.Bundle
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.ui.dialog.DialogFacebookUtils
import com.drabenex.tools.widgetv2.CustomFontButton

class FacebookLikeDialog(context: Context) : ImmersiveDialog(
    context,
    com.drabenex.tools.R.style.Theme_DrabenexToolsBaseDialog
) {

    private val closeButton: CircularButton by bind(R.id.close_button)
    val likeButton: CustomFontButton by bind(R.id.like_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The buttons bound above are found by id in this layout, so it is set before their
        // listeners are attached.
        setContentView(R.layout.facebook_like_popup)

        closeButton.setOnClickListener { dismissDialog() }

        likeButton.setOnClickListener { likeOnFacebook() }
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * Public, so it can be called directly as well as from the like button; the intent is launched
     * before the dialog is dismissed.
     */
    fun likeOnFacebook() {
        DialogFacebookUtils.showLikeFacebookIntent(context)
        dismiss()
    }
}
