/*
 * Assembles the avatar loaders for one configuration in a fixed order: profile, photo URL,
 * Facebook, name initials and local. Every loader receives the same configurations, plus the
 * current-user and initials-flag actions from ProfileModule. The loaders that fetch remote images
 * also get Glide and Facebook URL configurators built from that configuration. A new list of new
 * loaders is built on each call.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.avatar.presentation.provider.configurator.Configurators
import com.drabenex.preguntados.profile.ProfileModule

object ImageLoaders {

    /**
     * The list's order is its priority order. The local loader comes last and applies to any
     * non-blank username, which covers every profile the Facebook loader accepts.
     */
    fun getOrderByPriority(
        context: Context,
        configurations: ImageLoaderConfigurations
    ): List<ImageLoader> =
        listOf(
            createProfileImageLoader(context, configurations),
            createPhotoUrlImageLoader(configurations),
            createFacebookImageLoader(configurations),
            createNameInitialsImageLoader(configurations),
            createLocalImageLoader(configurations)
        )

    /**
     * Only the profile loader needs the context, for the photo URL generator, and only it takes
     * the profile picture flag.
     */
    private fun createProfileImageLoader(
        context: Context,
        configurations: ImageLoaderConfigurations
    ): ProfileImageLoader =
        ProfileImageLoader(
            configurations = configurations,
            isCurrentUser = ProfileModule.provideICurrentUser(),
            isNameInitialsEnabled = ProfileModule.provideIsNameInitialsEnabled(),
            isProfilePictureEnabled = ProfileModule.provideIsProfilePictureEnabled(),
            generatePhotoUrl = ProfileModule.provideGeneratePhotoUrl(context),
            glideConfigurator = Configurators.glideConfigurator(configurations),
            facebookUrlConfigurator = Configurators.facebookConfigurator(configurations)
        )

    /**
     * Each loader gets its configurators from separate Configurators calls; the Facebook loader
     * writes a default image into the Glide configurators it holds.
     */
    private fun createPhotoUrlImageLoader(
        configurations: ImageLoaderConfigurations
    ): PhotoUrlImageLoader =
        PhotoUrlImageLoader(
            configurations = configurations,
            isCurrentUser = ProfileModule.provideICurrentUser(),
            isNameInitialsEnabled = ProfileModule.provideIsNameInitialsEnabled(),
            glideConfigurator = Configurators.glideConfigurator(configurations),
            facebookUrlConfigurator = Configurators.facebookConfigurator(configurations)
        )

    private fun createFacebookImageLoader(
        configurations: ImageLoaderConfigurations
    ): FacebookImageLoader =
        FacebookImageLoader(
            configurations = configurations,
            isCurrentUser = ProfileModule.provideICurrentUser(),
            isNameInitialsEnabled = ProfileModule.provideIsNameInitialsEnabled(),
            glideConfigurator = Configurators.glideConfigurator(configurations),
            facebookUrlConfigurator = Configurators.facebookConfigurator(configurations)
        )

    /**
     * The name initials and local loaders take only the base class arguments and no configurators.
     */
    private fun createNameInitialsImageLoader(
        configurations: ImageLoaderConfigurations
    ): NameInitialsImageLoader =
        NameInitialsImageLoader(
            configurations = configurations,
            isCurrentUser = ProfileModule.provideICurrentUser(),
            isNameInitialsEnabled = ProfileModule.provideIsNameInitialsEnabled()
        )

    private fun createLocalImageLoader(
        configurations: ImageLoaderConfigurations
    ): LocalImageLoader =
        LocalImageLoader(
            configurations = configurations,
            isCurrentUser = ProfileModule.provideICurrentUser(),
            isNameInitialsEnabled = ProfileModule.provideIsNameInitialsEnabled()
        )
}
