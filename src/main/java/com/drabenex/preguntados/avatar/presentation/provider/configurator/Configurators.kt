/*
 * Creates the Facebook URL builder and the Glide loader from one ImageLoaderConfigurations; the
 * Facebook builder takes only width, height and type, while the Glide loader keeps the whole
 * configuration.
 */
package com.drabenex.preguntados.avatar.presentation.provider.configurator

import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations

object Configurators {
    fun facebookConfigurator(configurations: ImageLoaderConfigurations): FacebookUrlConfigurator {
        return FacebookUrlConfigurator(
            configurations.width,
            configurations.height,
            configurations.type
        )
    }

    fun glideConfigurator(configurations: ImageLoaderConfigurations): GlideConfigurator {
        return GlideConfigurator(configurations)
    }
}
