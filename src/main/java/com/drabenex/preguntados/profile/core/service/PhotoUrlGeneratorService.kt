/*
 * Contract for mapping a given photo URL string to another URL string.
 */
package com.drabenex.preguntados.profile.core.service

interface PhotoUrlGeneratorService {

    fun generatePhotoUrl(url: String): String
}
