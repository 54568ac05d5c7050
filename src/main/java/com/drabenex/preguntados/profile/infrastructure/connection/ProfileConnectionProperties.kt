/*
 * Picks base URLs for the profile REST API and the photo service, either production constants or
 * values in the private "PROFILE" preferences. setServerUrl stores a REST URL and derives the
 * photo URL from it.
 */
package com.drabenex.preguntados.profile.infrastructure.connection

import android.content.Context

object ProfileConnectionProperties {

    const val devServerUrl: String = "https://dev.api.example/api"
    const val testServerUrl: String = "https://stg.api.example/api"
    const val prodServerUrl: String = "https://prod.api.example/api"
    const val urlKey: String = "PROFILE_DEBUG_URL_V1"

    private const val photoUrlKey: String = "PROFILE_PHOTO_URL_DEBUG_URL_V2"

    private const val devPhotoUrlServerUrl: String = "https://dev.api.example/api/user-profile/picture"
    private const val testPhotoUrlServerUrl: String = "https://stg.api.example/api/user-profile/picture"
    private const val prodPhotoUrlServerUrl: String = "https://prod.api.example/api/user-profile/picture"

    /**
     * The default covers a missing key, so the !! fails only if null was stored.
     */
    fun getRestUrl(context: Context): String = if (isProduction()) prodServerUrl
    else {
        context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
            .getString(urlKey, prodServerUrl)!!
    }

    @JvmStatic
    fun setServerUrl(context: Context, newUrl: String) {
        context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
            .edit().apply {
                putString(urlKey, newUrl)
                apply()
            }
        // Keeps the photo key paired with the REST key; apply() updates memory at once and writes
        // disk in background.
        setPhotoUrlServer(context, newUrl)
    }

    fun getPhotoUrlServer(context: Context) : String = if (isProduction()) prodPhotoUrlServerUrl else {
        context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
                .getString(photoUrlKey, prodPhotoUrlServerUrl)!!
    }

    fun setPhotoUrlServer(context: Context, serverUrl: String){
        // Only exact constant matches choose prod or staging; any other string maps to dev.
        val photoUrlServer = when (serverUrl) {
            prodServerUrl -> prodPhotoUrlServerUrl
            testServerUrl -> testPhotoUrlServerUrl
            else -> devPhotoUrlServerUrl
        }
        context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
                .edit().apply {
                    putString(photoUrlKey, photoUrlServer)
                    apply()
                }
    }

    /**
     * Fixed to true, so both getters return production constants.
     */
    fun isProduction() = true
}
