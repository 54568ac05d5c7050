/*
 * An ImagePresenter that passes every request straight to the Glide configurator without checking
 * for failed URLs, so URLs that failed earlier are tried again.
 */
package com.drabenex.preguntados.avatar.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import com.drabenex.preguntados.avatar.presentation.provider.configurator.GlideConfigurator

class DisabledImagePresenter(
    private val context: Context,
    private val glideConfigurator: GlideConfigurator
) : ImagePresenter {

    override fun present(url: String, fallbackUrl: String?, drawable: Drawable?) {
       glideConfigurator.showImage(context, url, fallbackUrl, drawable)
    }

}
