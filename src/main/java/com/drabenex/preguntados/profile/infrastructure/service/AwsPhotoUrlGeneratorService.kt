/*
 * Builds a photo URL by appending the user id as the profileOwnerId query parameter to the
 * configured server address, so id 42 gives server?profileOwnerId=42.
 */
package com.drabenex.preguntados.profile.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.profile.core.service.PhotoUrlGeneratorService
import com.drabenex.preguntados.profile.infrastructure.connection.ProfileConnectionProperties

internal class AwsPhotoUrlGeneratorService(private val context: Context):
    PhotoUrlGeneratorService {

    override fun generatePhotoUrl(userId: String): String {
        return ProfileConnectionProperties.getPhotoUrlServer(context) + "?profileOwnerId=" + userId
    }
}
