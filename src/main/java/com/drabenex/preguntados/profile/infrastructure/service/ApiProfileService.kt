/*
 * Uploads a base64 image as the user's profile picture through the API client and returns the
 * picture URL from the response.
 */
package com.drabenex.preguntados.profile.infrastructure.service

import com.drabenex.preguntados.profile.core.domain.UserInfo
import com.drabenex.preguntados.profile.core.service.ProfileService
import com.drabenex.preguntados.profile.infrastructure.connection.ApiClient
import com.drabenex.preguntados.profile.infrastructure.connection.PictureData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApiProfileService(
    private val user: UserInfo,
    private val apiClient: ApiClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProfileService {

    override suspend fun savePicture(base64Image: String): String {
        // The request runs on the injected dispatcher, which is IO by default. user.id must parse
        // as a Long, or toLong throws NumberFormatException to the caller.
        return withContext(dispatcher) {
            apiClient.putPicture(
                user.tag,
                user.id.toLong(),
                PictureData(base64Image)
            ).url
        }
    }
}
