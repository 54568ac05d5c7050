package com.drabenex.preguntados.profile.core.service

/**
 * savePicture suspends, so it must be called from a coroutine.
 */
interface ProfileService {

    /**
     * Saves the given picture.
     * Returns this picture new URL.
     *
     * @param base64Image The base64 image.
     * @return The picture new URL.
     */
    suspend fun savePicture(base64Image: String): String
}
