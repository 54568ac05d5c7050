/*
 * Shareable content that pairs text and an image URL with a referral.
 */
package com.drabenex.preguntados.sharing

data class ImageContent(
    val text: String,
    val urlImage: String,
    val referral: String
) : Content()
